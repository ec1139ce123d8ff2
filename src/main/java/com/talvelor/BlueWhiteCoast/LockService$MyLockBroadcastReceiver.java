package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class LockService$MyLockBroadcastReceiver extends BroadcastReceiver
{

	final LockService service;

	public LockService$MyLockBroadcastReceiver(LockService service)
	{
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Any exception is swallowed, so a failure only skips showing the lock screen.
		try
		{
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int callState = telManager.getCallState();
			// 0 is TelephonyManager.CALL_STATE_IDLE, so the lock screen is not shown while ringing
			// or during a call.
			boolean notCalling = (callState == 0);
			if (notCalling && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
			{
				
				SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(context);			
				if (prefs3.getBoolean("lockOpen", true))
				{
					Intent signalIntent = new Intent(service, UnLockActivity.class);
					// NEW_TASK is required because the start comes from a Service, not an
					// activity.
					signalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					service.startActivity(signalIntent);
				}
			}

		}
		catch (Exception e)
		{
			
		}
	}
}
