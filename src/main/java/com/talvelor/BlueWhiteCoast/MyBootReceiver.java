/*
 * On any broadcast it receives, this receiver starts LockService when both "autoStart" and
 * "lockOpen" are true. Both default to true, so a device with neither key saved starts the
 * service.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyBootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ContentResolver resolver = context.getContentResolver();
		// Preferences are read only when the context provides a content resolver; otherwise
		// nothing is started.
		if (resolver != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			boolean autoStart = prefs.getBoolean("autoStart", true);
			boolean lockOpen = prefs.getBoolean("lockOpen", true);
			if (autoStart && lockOpen) {
				Intent i = new Intent(context, LockService.class);
				context.startService(i);
			}
		}
	}

}
