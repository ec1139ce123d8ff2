/*
 * Holds only the wallpaper number; neither constructor uses the activity, and the short form
 * leaves index at 0.
 */
package com.talvelor.BlueWhiteCoast;

/**
 * One wallpaper in the manager's grid: 1 to 3 are built in, higher numbers are added images.
 */
final class WallpaperEntry{
	int index;
	WallpaperEntry(BgManagerActivity a){
	}
	WallpaperEntry(BgManagerActivity a, int i){
		index=i;
	}
}
