/*
 * Long-running service behind the custom lock screen. Each start registers one screen-on receiver
 * and creates one keyguard lock, then disables the system keyguard when "lockOpen" is true. On
 * screen-on with no call in progress, the receiver opens UnLockActivity. onDestroy re-enables the
 * keyguard and unregisters the receiver.
 */
package com.talvelor.BlueWhiteCoast;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class LockService extends Service
{
	Handler handler = new Handler();
	String spareString = "";

	Runnable pendingRunnable = new PendingLockRunnable(this);

	MyLockBroadcastReceiver lockReceiver;

	KeyguardManager.KeyguardLock keyguardLock;

	private boolean unusedFlag = false;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		// keyguardLock is created in onStart, so this assumes onStart has run at least once.
		keyguardLock.reenableKeyguard();
		if (lockReceiver != null)
		{
			unregisterReceiver(lockReceiver);
		}
		lockReceiver = null;
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		// onStart runs on every startService call; the null checks keep one receiver and one
		// keyguard lock per service instance.
		IntentFilter filterOn = new IntentFilter();
		filterOn.addAction(Intent.ACTION_SCREEN_ON);
		if (lockReceiver == null)
		{
			lockReceiver = new MyLockBroadcastReceiver(this);
			registerReceiver(lockReceiver, filterOn);
		}

		if (keyguardLock == null)
		{
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("my_lockscreen");
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean lockOpen = prefs.getBoolean("lockOpen", true);
		// When "lockOpen" is false, the keyguard is left as it is.
		if (lockOpen)
			keyguardLock.disableKeyguard();
	}

	/**
	 * Static nested class, so it holds the service through an explicit field rather than an
	 * implicit outer reference.
	 */
	public static class MyLockBroadcastReceiver extends BroadcastReceiver
	{

		final LockService service;

		public MyLockBroadcastReceiver(LockService service)
		{
			super();
			this.service = service;
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Any exception, such as a missing telephony service or a null action, is swallowed so
			// the broadcast never crashes the process.
			try
			{
				TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int callState = telManager.getCallState();
				// The lock screen is not shown while ringing or during a call.
				boolean notCalling = (callState == TelephonyManager.CALL_STATE_IDLE);
				if (notCalling && intent.getAction().equals(Intent.ACTION_SCREEN_ON))
				{
				
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);			
					// "lockOpen" is checked again at each screen-on, so turning it off takes
					// effect without restarting the service.
					if (prefs.getBoolean("lockOpen", true))
					{
						Intent signalIntent = new Intent(service, UnLockActivity.class);
						// NEW_TASK is required to start an activity from a service context.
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
}
