/*
 * Forwards a click on the add button to the manager activity, which then opens its settings
 * dialog.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.View;

final class AddWallClickListener implements View.OnClickListener{
	final BgManagerActivity activity;
	AddWallClickListener(BgManagerActivity a){
		activity=a;
	}
	public final void onClick(View v){
		activity.showSettingDialog();
	}
}
