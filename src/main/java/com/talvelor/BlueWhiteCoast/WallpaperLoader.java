package com.talvelor.BlueWhiteCoast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class WallpaperLoader{
	/**
	 * 1 to 3 are the built-in wallpapers on the class path; any other index is an added image in
	 * DynamicImageCache.imageDir.
	 */
	static Bitmap decodeWallpaper(int index, BitmapFactory.Options options){
		if(index>=1&&index<=3){
			return BitmapFactory.decodeStream(WallpaperLoader.class
					.getResourceAsStream("/res/drawable/wallpaper"+index+".jpg"), null, options);
		}
		return BitmapFactory.decodeFile(DynamicImageCache.imageDir+index+".jpg", options);
	}
}
