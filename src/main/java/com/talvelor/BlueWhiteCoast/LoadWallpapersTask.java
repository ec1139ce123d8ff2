/*
 * Built on the main thread, the task copies the adapter's wallpaper numbers so the background work
 * never reads the adapter. doInBackground decodes each one through WallpaperLoader, and
 * onPostExecute runs back on the main thread to append the results and redraw the grid.
 */
package com.talvelor.BlueWhiteCoast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the thumbnails of the entries listed when it is made, off the main thread, and hands
 * them to bitmapList in the same order.
 */
final class LoadWallpapersTask extends AsyncTask<Void, Void, List<Bitmap>> {
	final BgManagerActivity activity;
	final List<Integer> indices = new ArrayList<Integer>();

	LoadWallpapersTask(BgManagerActivity a) {
		activity = a;
		// The numbers are fixed when the task is made, so entries added to the adapter later get
		// no thumbnail from this run.
		for (int i = 0; i < a.wallpaperAdapter.getCount(); i++)
			indices.add(((WallpaperEntry) a.wallpaperAdapter.getItem(i)).index);
	}

	@Override
	protected List<Bitmap> doInBackground(Void... params) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// A sample size of 3 shrinks each side to about a third: BgManagerTest expects a
		// 90-pixel-wide image to come out 30 wide.
		opt.inSampleSize = 3;
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		// A null result is still added, so each bitmap stays at the same position as its entry.
		for (int index : indices)
			bitmaps.add(WallpaperLoader.decodeWallpaper(index, opt));
		return bitmaps;
	}

	@Override
	protected void onPostExecute(List<Bitmap> bitmaps) {
		// Positions line up with the adapter only if bitmapList was empty before this append.
		activity.bitmapList.addAll(bitmaps);
		activity.wallpaperAdapter.notifyDataSetChanged();
	}
}
