/*
 * On any broadcast delivered to it, this receiver reads the "lockOpen" preference and starts
 * LockService only when that preference is false. The default is true, so a key that was never
 * written leads to no start.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AlarmReceiver2 extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean lockOpen = prefs.getBoolean("lockOpen", true);
		if (!lockOpen)
		{
			Intent serviceIntent = new Intent(context, LockService.class);
			context.startService(serviceIntent);
		}

	}
}
