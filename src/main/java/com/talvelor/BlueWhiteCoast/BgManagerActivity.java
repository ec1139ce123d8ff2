/*
 * Grid screen listing wallpapers: the fixed indices 1 to 3, plus one entry for each "<number>.jpg"
 * file in DynamicImageCache.imageDir. The selected index and the highest added-image number are
 * kept both in fields and in the default preferences. saveImageIndices writes them together.
 * onActivityResult picks up a newly added file and appends it to the adapter. Bitmaps gathered in
 * bitmapList are recycled before the entries are rebuilt and on destroy.
 */
package com.talvelor.BlueWhiteCoast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgManagerActivity extends BaseActivity
{

	/**
	 * Static, so it is shared by every instance. onCreate fills its single slot, and
	 * showSettingDialog uses it as the dialog items.
	 */
	static String[] menuItems = new String[1];
	private GridView fileGrid;
	WallpaperGridAdapter wallpaperAdapter;

	int spareInt;
	boolean spareFlag;
	SharedPreferences prefs;
	RelativeLayout.LayoutParams imageLayoutParams;

	/**
	 * Raw list; recycleBitmaps casts every element to Bitmap, so only Bitmaps may be added to it.
	 */
	List bitmapList = new ArrayList<Bitmap>();

	String defaultWallText;
	String individualWallText;

	/**
	 * Both defaults are replaced from preferences in onCreate.
	 */
	int currentImageIndex = 1;
	int maxExtraImageNo = 0;

	int screenWidth;
	int screenHeight;

	private void loadWallpaperEntries()
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		TypedValue value = new TypedValue();
		opt.inTargetDensity = value.density;
		opt.inSampleSize = 3;

		// Clearing held bitmaps and adapter entries first means a repeat call rebuilds the list
		// rather than appending duplicates.
		recycleBitmaps();
		wallpaperAdapter.clear();

		// Indices 1, 2 and 3 are the fixed wallpapers that always come first.
		for (int i = 1; i < 4; i++)
		{
			WallpaperEntry wallpaperEntry = new WallpaperEntry(this, i);
			wallpaperAdapter.add(wallpaperEntry);
		}

		File imageDir = new File(DynamicImageCache.imageDir);
		if (!imageDir.exists())
		{
			// mkdir creates only the last directory level, and its result is not checked.
			imageDir.mkdir();
		}
		// listFiles returns null when the path is not a readable directory, in which case only the
		// three fixed entries are shown.
		if (imageDir.listFiles() != null)
		{
			for (File file : imageDir.listFiles())
			{
				// The entry index is the file name with ".jpg" removed, so "7.jpg" gives 7. A name
				// that is not a number makes Integer.valueOf throw NumberFormatException.
				WallpaperEntry wallpaperEntry = new WallpaperEntry(this, Integer.valueOf(file.getName().replace(".jpg", "")));
				wallpaperAdapter.add(wallpaperEntry);
			}
		}
	}

	private void recycleBitmaps()
	{
		// Each bitmap is recycled before the list is cleared, so the list never keeps a recycled
		// bitmap.
		for (Object o : bitmapList)
		{
			((Bitmap) o).recycle();
		}

		bitmapList.clear();
	}

	final void saveImageIndices(int newCurrentImageIndex, int newMaxExtraImageNo)
	{
		// Both values go into one commit and are mirrored into the fields. Committing a new
		// currentImageIndex reaches CaoTabActivity's preference listener, which redraws its
		// background.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("currentImageIndex", newCurrentImageIndex);
		currentImageIndex = newCurrentImageIndex;
		editor.putInt("maxExtraImageNo", newMaxExtraImageNo);
		maxExtraImageNo = newMaxExtraImageNo;
		editor.commit();
	}

	TextView randomNoteView;
	TextView addNoteView;
	TextView topTitleView;
	LinearLayout adContainer;

	final void showToast(String s)
	{
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}

	final void showSettingDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.setting_choose));
		MenuClickListener menuClickListener = new MenuClickListener(this);
		builder.setItems(menuItems, menuClickListener);
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a successful result for request code 1 is handled.
		if (resultCode == Activity.RESULT_OK && requestCode == 1)
		{
			// The next number is claimed first, and it is saved only if the file exists. For
			// example, with maxExtraImageNo 3 this looks for imageDir + "4.jpg".
			maxExtraImageNo += 1;
			File imageFile = new File(DynamicImageCache.imageDir + maxExtraImageNo + ".jpg");
			if (imageFile.exists())
			{
				saveImageIndices(currentImageIndex, maxExtraImageNo);
				addNoteView.setVisibility(View.VISIBLE);
				WallpaperEntry wallpaperEntry = new WallpaperEntry(this);
				// The index is set after construction because this constructor does not take one.
				wallpaperEntry.index = maxExtraImageNo;
				wallpaperAdapter.add(wallpaperEntry);
				wallpaperAdapter.notifyDataSetChanged();
				// The title shows the entry count; with the three fixed entries and two added
				// files, it gets "(5)" appended.
				topTitleView.setText(getString(R.string.bg_manager) + "(" + wallpaperAdapter.getCount() + ")");
				showToast(getString(R.string.bg_success));
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bgmanager);

		// Filled here because a string resource needs a Context. showSettingDialog depends on
		// onCreate having run.
		menuItems[0] = getString(R.string.wall_menu_1);

		defaultWallText = getString(R.string.wall_default);
		individualWallText = getString(R.string.wall_indv);

		// image file container
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		float density = metrics.density;
		// Three columns share the screen width minus 50 dp of spacing, and the height keeps the
		// screen's aspect ratio. For example, 720x1280 at density 2 gives (720-100)/3 = 206 wide
		// and 206/720*1280 = 366 high.
		int imageViewWidth = (int) ((screenWidth - (density * 50)) / 3);
		int imageViewHeight = (int) ((1.0f * imageViewWidth / screenWidth) * screenHeight);
		imageLayoutParams = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		currentImageIndex = prefs.getInt("currentImageIndex", 1);
		// A stored or default value of 0 is treated as 3, so the first added image is numbered 4,
		// after the fixed indices 1 to 3.
		maxExtraImageNo = prefs.getInt("maxExtraImageNo", 3);
		if (maxExtraImageNo == 0)
			maxExtraImageNo = 3;

		fileGrid = (GridView) findViewById(R.id.file_grid);
		wallpaperAdapter = new WallpaperGridAdapter(this, this);
		fileGrid.setAdapter(wallpaperAdapter);
		fileGrid.setCacheColorHint(Color.TRANSPARENT);

		WallItemClickListener itemClickListener = new WallItemClickListener(this);
		fileGrid.setOnItemClickListener(itemClickListener);

		randomNoteView = (TextView) findViewById(R.id.random_note_view);
		addNoteView = (TextView) findViewById(R.id.bg_add_note_view);
		topTitleView = (TextView) findViewById(R.id.bg_top_view);
		TextView settingBtn = (TextView) findViewById(R.id.bg_add_btn);
		settingBtn.setOnClickListener(new AddWallClickListener(this));
	

		// Entries are built synchronously before LoadWallpapersTask starts, so the task sees a
		// populated adapter.
		loadWallpaperEntries();
		new LoadWallpapersTask(this).execute();

		adContainer = (LinearLayout) this.findViewById(R.id.main_ad);
		AdRequest adRequest = new AdRequest();
		com.google.ads.AdView adView = new com.google.ads.AdView(this, com.google.ads.AdSize.b, "YOUR_AD_UNIT_ID");
		adView.loadAd(adRequest);
		adContainer.addView(adView);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Recycling after destroy frees the thumbnail bitmaps that the grid no longer shows.
		recycleBitmaps();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// This is checked on every resume, so a change to "randomImage" made on another screen
		// shows up when the user returns. The default is hidden.
		if (prefs.getBoolean("randomImage", false))
			randomNoteView.setVisibility(View.VISIBLE);
		else
			randomNoteView.setVisibility(View.GONE);
	}
}
