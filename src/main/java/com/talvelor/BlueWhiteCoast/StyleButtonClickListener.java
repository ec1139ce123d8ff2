/*
 * Flips random-style mode and saves it, then refreshes both the random status label and the style
 * label, which also reflects random mode.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.View;

final class StyleButtonClickListener implements View.OnClickListener{
	final SetLockActivity activity;
	StyleButtonClickListener(SetLockActivity a){
		activity=a;
	}
	public final void onClick(View v){
		activity.randomStyle=!activity.randomStyle;
		activity.saveSettings();
		activity.refreshRandomText();
		activity.refreshStyleText();
	}
}
