/*
 * A tap stores the tapped entry's wallpaper number together with the unchanged maxExtraImageNo;
 * BgManagerTest shows the launcher's background switching to it.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.View;
import android.widget.AdapterView;

final class WallItemClickListener implements AdapterView.OnItemClickListener{
	final BgManagerActivity activity;
	WallItemClickListener(BgManagerActivity a){
		activity=a;
	}
	public final void onItemClick(AdapterView parent, View view, int position, long id){
		WallpaperEntry entry=(WallpaperEntry)activity.wallpaperAdapter.getItem(position);
		activity.saveImageIndices(entry.index, activity.maxExtraImageNo);
	}
}
