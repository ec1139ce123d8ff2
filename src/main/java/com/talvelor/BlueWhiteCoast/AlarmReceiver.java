/*
 * Broadcast receiver that takes no action when a broadcast arrives, and that carries a static
 * enabled flag initialised to true.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver
{
	static boolean enabled = true;

	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
	}
}
