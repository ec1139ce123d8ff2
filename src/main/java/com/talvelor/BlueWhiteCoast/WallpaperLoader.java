/*
 * Decodes one wallpaper by number using the caller's options. The 1-to-3 range is the same one the
 * grid adapter uses to label entries as built-in.
 */
package com.talvelor.BlueWhiteCoast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

final class WallpaperLoader{
	/**
	 * 1 to 3 are the built-in wallpapers on the class path; any other index is an added image in
	 * DynamicImageCache.imageDir.
	 */
	static Bitmap decodeWallpaper(int index, BitmapFactory.Options options){
		if(index>=1&&index<=3){
			InputStream in=WallpaperLoader.class.getResourceAsStream("/res/drawable/wallpaper"+index+".jpg");
			Bitmap bitmap=BitmapFactory.decodeStream(in, null, options);
			try{
				// A failure on close is ignored because the bitmap has already been decoded by
				// then.
				if(in!=null)in.close();
			}catch(IOException e){
			}
			return bitmap;
		}
		// Every number outside 1 to 3, including 0 or a negative number, is read as a file in
		// imageDir, for example 0.jpg.
		return BitmapFactory.decodeFile(DynamicImageCache.imageDir+index+".jpg", options);
	}
}
