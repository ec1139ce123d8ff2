/*
 * Picking a grid cell stores its position as styleIndex and turns random mode off, then refreshes
 * both labels and calls showStyleView.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.View;
import android.widget.AdapterView;

final class StyleItemClickListener implements AdapterView.OnItemClickListener{
	final SetLockActivity activity;
	StyleItemClickListener(SetLockActivity a){
		activity=a;
	}
	public final void onItemClick(AdapterView parent, View view, int position, long id){
		// The grid position is used directly as the style index, so the grid's order has to match
		// the style list's order.
		activity.styleIndex=position;
		activity.randomStyle=false;
		activity.saveSettings();
		activity.refreshStyleText();
		activity.refreshRandomText();
		activity.showStyleView();
	}
}
