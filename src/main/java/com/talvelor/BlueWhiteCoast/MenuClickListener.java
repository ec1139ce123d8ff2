/*
 * Builds a get-content intent that asks for a cropped image written to a numbered file, then
 * starts it for result. The number is one past maxExtraImageNo. With only the three built-ins
 * present, that makes it 4.jpg, as BgManagerTest checks.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The dialog's one item: a gallery app picks an image and crops it to the screen's shape into the
 * next free number in imageDir; onActivityResult takes it from there (request code 1).
 */
final class MenuClickListener implements DialogInterface.OnClickListener{
	final BgManagerActivity activity;
	MenuClickListener(BgManagerActivity a){
		activity=a;
	}
	public final void onClick(DialogInterface dialog, int which){
		// The which argument is ignored, so every item starts the same pick.
		File imageFile=new File(DynamicImageCache.imageDir+(activity.maxExtraImageNo+1)+".jpg");
		Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", activity.screenWidth);
		intent.putExtra("aspectY", activity.screenHeight);
		// The output extra is the file URI the crop is asked to write to; JPEG matches the .jpg
		// name that WallpaperLoader reads.
		intent.putExtra("output", Uri.fromFile(imageFile));
		intent.putExtra("outputFormat", "JPEG");
		activity.startActivityForResult(intent, 1);
	}
}
