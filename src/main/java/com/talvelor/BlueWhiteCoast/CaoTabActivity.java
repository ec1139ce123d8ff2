/*
 * Tab container hosting four activities (the main, lock-setting, wallpaper-setting and
 * wallpaper-manager screens). Behind the tabs it draws a full-screen bitmap of the wallpaper
 * chosen by "currentImageIndex". It registers itself as a preference listener, so a change to that
 * key recycles the old bitmap and draws the new one. It unregisters and recycles on destroy.
 */
package com.talvelor.BlueWhiteCoast;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class CaoTabActivity extends TabActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	TabHost tabHost;
	/**
	 * tabNames and tabIcons are parallel arrays indexed 0 to 3 by addTab.
	 */
	final String[] tabNames = new String[4];

	static final int[] tabIcons = new int[] { R.drawable.tab_icon1, R.drawable.tab_icon2, R.drawable.tab_icon3, R.drawable.tab_icon4 };
	UnlockBgView bgView;
	boolean animOpen;
	Bitmap backgroundBitmap;

	/**
	 * The view is cleared along with the bitmap, so it is never left drawing a recycled bitmap.
	 */
	private void recycleBackground()
	{
		if (backgroundBitmap != null)
		{
			backgroundBitmap.recycle();
			backgroundBitmap = null;
			bgView.setBitmap(null);
		}
	}

	private void addTab(int index, Intent intent)
	{
		// All four names are reloaded on every call, so index must be 0 to 3 or the array access
		// throws.
		tabNames[0] = getString(R.string.tab_name_1);
		tabNames[1] = getString(R.string.tab_name_2);
		tabNames[2] = getString(R.string.tab_name_3);
		tabNames[3] = getString(R.string.tab_name_4);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabNames[index]);
		View tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
		ImageView tabIcon = (ImageView) tab.findViewById(R.id.tab_icon);
		TextView tabText = (TextView) tab.findViewById(R.id.tab_text);
		tabIcon.setBackgroundResource(tabIcons[index]);
		tabText.setText(tabNames[index]);
		tabSpec.setIndicator(tab);

		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_main);

		tabHost = getTabHost();
		addTab(0, new Intent(this, MainActivity.class));
		addTab(1, new Intent(this, SetLockActivity.class));
		addTab(2, new Intent(this, SetWallActivity.class));
		addTab(3, new Intent(this, BgManagerActivity.class));
		tabHost.setCurrentTab(0);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// animOpen is read once here; the listener below does not update it.
		animOpen = prefs.getBoolean("animOpen", true);

		bgView = (UnlockBgView) findViewById(R.id.main_bg_view);
		// updateSize runs before the first bitmap is set.
		bgView.updateSize();
		refreshBackground();
	}

	@Override
	protected void onDestroy()
	{
		// Unregistering before recycling prevents a late preference change from rebuilding the
		// background during teardown.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		recycleBackground();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	private void refreshBackground()
	{
		// set background
		recycleBackground();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int currentImageIndex = prefs.getInt("currentImageIndex", 1);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// A 3 MB scratch buffer is handed to the decoder through inTempStorage.
		opt.inTempStorage = new byte[3 * 1024 * 1024];
		Bitmap bm = WallpaperLoader.decodeWallpaper(currentImageIndex, opt);
		// The bitmap is scaled to the exact screen pixels, so a wallpaper with a different aspect
		// ratio is stretched.
		backgroundBitmap = Bitmap.createScaledBitmap(bm, screenWidth, screenHeight, true);
		bgView.setBitmap(backgroundBitmap);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Only a change to the selected wallpaper index triggers a redraw; other keys are ignored.
		if (key.equals("currentImageIndex"))
		{
			refreshBackground();
		}
	}
}
