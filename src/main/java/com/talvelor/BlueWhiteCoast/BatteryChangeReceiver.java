/*
 * Hands each battery broadcast's level, scale and plug state to the home activity's updatePower,
 * which sets the battery text from them.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryChangeReceiver extends BroadcastReceiver{
	final MainActivity activity;
	BatteryChangeReceiver(MainActivity a){
		activity=a;
	}
	public final void onReceive(Context context, Intent intent){
		// Missing extras fall back to level 0, scale 100 and not plugged, so an empty intent reads
		// as 0 of 100.
		activity.updatePower(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
				intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
				intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
	}
}
