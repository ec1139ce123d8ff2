/*
 * Settings screen for the lock screen. onCreate loads eight values from the default
 * SharedPreferences, shows on/off labels for five clickable rows, and fills a grid with one
 * thumbnail per style name. The click listeners are built with a reference to this activity, which
 * exposes the fields and the refresh and save methods for them. saveSettings writes all eight keys
 * back together. Decoded thumbnails are kept in bitmaps so that onDestroy can recycle them, and an
 * ad view is added to the main_ad container at the end of onCreate.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetLockActivity extends BaseActivity {
	/**
	 * These flags, along with styleIndex, mirror the preference keys of the same names; onCreate
	 * loads them and saveSettings persists their current values.
	 */
	boolean lockOpen;
	LinearLayout contentView;
	LinearLayout styleView;
	LinearLayout lockOpenItem;
	LinearLayout styleItem;
	LinearLayout vibrateItem;
	LinearLayout ringItem;
	LinearLayout autoStartItem;
	LockItemClickListener itemClickListener;
	TextView lockOpenText;
	TextView styleText;
	TextView vibrateText;
	TextView ringText;
	TextView autoStartText;
	SharedPreferences prefs;
	/**
	 * When true, the row label and the style header both show random mode in place of
	 * styleNames[styleIndex].
	 */
	boolean randomStyle;
	boolean randomImage;
	/**
	 * Must stay within 0..styleNames.length-1 because the refresh methods index styleNames with it
	 * directly; with the single name set in onCreate, only 0 fits.
	 */
	int styleIndex;
	boolean animOpen;
	boolean vibrateOpen;
	boolean ringOpen;
	boolean autoStart;
	private GridView styleGrid;
	FileItemAdapter styleAdapter;
	Animation leftAnim;
	Animation rightAnim;
	TextView styleTopText;
	TextView randomStatusText;
	/**
	 * Holds the thumbnail cell size computed in onCreate.
	 */
	RelativeLayout.LayoutParams gridLayoutParams;
	LinearLayout adContainer;
	/**
	 * Replaced in onCreate by the localized name; its length sets how many thumbnails and grid
	 * items are created.
	 */
	String[] styleNames = { "Long Press" };
	static final String[] styleTitles = { "设为锁屏样式" };
	/**
	 * Holds every decoded thumbnail, including null results, so that onDestroy can recycle them.
	 */
	List bitmaps = new ArrayList();

	static void emptyHook() {}

	static void secondEmptyHook() {}

	final void showToast(String text) {
		Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * All eight keys go in one commit, so the stored set matches the fields at the moment of the
	 * call; commit writes synchronously on the calling thread.
	 */
	final void saveSettings() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("styleIndex", styleIndex);
		editor.putBoolean("randomStyle", randomStyle);
		editor.putBoolean("lockOpen", lockOpen);
		editor.putBoolean("randomImage", randomImage);
		editor.putBoolean("animOpen", animOpen);
		editor.putBoolean("vibrateOpen", vibrateOpen);
		editor.putBoolean("ringOpen", ringOpen);
		editor.putBoolean("autoStart", autoStart);
		editor.commit();
	}

	/**
	 * Shows the settings list (contentView), hides the style panel and slides the list in with
	 * rightAnim; onCreate calls it so the screen opens on the list.
	 */
	final void showStyleView() {
		contentView.setVisibility(View.VISIBLE);
		styleView.setVisibility(View.GONE);
		contentView.startAnimation(rightAnim);
	}

	/**
	 * Each row's refresh method maps its flag to setting_on or setting_off; call it again after
	 * changing that flag to keep the label in step.
	 */
	final void refreshLockOpenText() {
		if (lockOpen) {
			lockOpenText.setText(this.getString(R.string.setting_on));
		} else {
			lockOpenText.setText(this.getString(R.string.setting_off));
		}
	}

	/**
	 * Random mode hides the chosen index; otherwise the label is styleNames[styleIndex], so index
	 * 0 gives the localized long-press name.
	 */
	final void refreshStyleText() {
		if (randomStyle) {
			styleText.setText("随机");
		} else {
			styleText.setText(styleNames[styleIndex]);
		}
	}

	final void refreshVibrateText() {
		if (vibrateOpen) {
			vibrateText.setText(this.getString(R.string.setting_on));
		} else {
			vibrateText.setText(this.getString(R.string.setting_off));
		}
	}

	final void refreshRingText() {
		if (ringOpen) {
			ringText.setText(this.getString(R.string.setting_on));
		} else {
			ringText.setText(this.getString(R.string.setting_off));
		}
	}

	final void refreshAutoStartText() {
		if (autoStart) {
			autoStartText.setText(this.getString(R.string.setting_on));
		} else {
			autoStartText.setText(this.getString(R.string.setting_off));
		}
	}

	/**
	 * One flag drives two views: the toggle button text, and the style header, which embeds the
	 * current style name when random mode is off.
	 */
	final void refreshRandomText() {
		if (!randomStyle) {
			randomStatusText.setText("已关闭随机");
		} else {
			randomStatusText.setText("已开启随机");
		}
		if (randomStyle) {
			styleTopText.setText("锁屏样式(随机)");
		} else {
			styleTopText.setText("锁屏样式(" + styleNames[styleIndex] + ")");
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_lock);
		// Must run before the refresh calls below, since they read styleNames.
		styleNames = new String[] { getString(R.string.lock_style_longPress) };
		// Defaults when a key is absent: lockOpen, vibrateOpen, ringOpen and autoStart are on;
		// randomImage, animOpen and randomStyle are off; styleIndex is 0.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		lockOpen = prefs.getBoolean("lockOpen", true);
		randomImage = prefs.getBoolean("randomImage", false);
		animOpen = prefs.getBoolean("animOpen", false);
		vibrateOpen = prefs.getBoolean("vibrateOpen", true);
		ringOpen = prefs.getBoolean("ringOpen", true);
		autoStart = prefs.getBoolean("autoStart", true);
		styleIndex = prefs.getInt("styleIndex", 0);
		randomStyle = prefs.getBoolean("randomStyle", false);
		leftAnim = AnimationUtils.loadAnimation(this, R.anim.set_left);
		rightAnim = AnimationUtils.loadAnimation(this, R.anim.set_right);
		contentView = (LinearLayout) findViewById(R.id.set_content_view);
		styleView = (LinearLayout) findViewById(R.id.set_style_view);
		lockOpenItem = (LinearLayout) findViewById(R.id.set_item1);
		styleItem = (LinearLayout) findViewById(R.id.set_item2);
		vibrateItem = (LinearLayout) findViewById(R.id.set_item5);
		ringItem = (LinearLayout) findViewById(R.id.set_item6);
		autoStartItem = (LinearLayout) findViewById(R.id.set_item7);
		// Every row layout reuses the id set_content, so each label is looked up inside its own
		// row rather than on the activity.
		lockOpenText = (TextView) lockOpenItem.findViewById(R.id.set_content);
		styleText = (TextView) styleItem.findViewById(R.id.set_content);
		vibrateText = (TextView) vibrateItem.findViewById(R.id.set_content);
		ringText = (TextView) ringItem.findViewById(R.id.set_content);
		autoStartText = (TextView) autoStartItem.findViewById(R.id.set_content);
		// One shared listener serves all five rows and receives this activity to reach the fields
		// and refresh methods.
		itemClickListener = new LockItemClickListener(this);
		lockOpenItem.setOnClickListener(itemClickListener);
		styleItem.setOnClickListener(itemClickListener);
		vibrateItem.setOnClickListener(itemClickListener);
		ringItem.setOnClickListener(itemClickListener);
		autoStartItem.setOnClickListener(itemClickListener);
		// Sets every label once from the loaded values before the screen is shown.
		refreshLockOpenText();
		refreshStyleText();
		refreshVibrateText();
		refreshRingText();
		refreshAutoStartText();
		styleGrid = (GridView) findViewById(R.id.style_grid);
		styleAdapter = new FileItemAdapter(this, this);
		styleGrid.setAdapter(styleAdapter);
		styleGrid.setCacheColorHint(Color.TRANSPARENT);
		styleGrid.setOnItemClickListener(new StyleItemClickListener(this));
		// The set_style_btn view acts as the random toggle; refreshRandomText sets its text.
		randomStatusText = (TextView) findViewById(R.id.set_style_btn);
		randomStatusText.setOnClickListener(new StyleButtonClickListener(this));
		styleTopText = (TextView) findViewById(R.id.style_top_view);
		refreshRandomText();
		BitmapFactory.Options options = new BitmapFactory.Options();
		TypedValue typedValue = new TypedValue();
		options.inTargetDensity = typedValue.density;
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Three columns share the width left after 50 dp of spacing, and the height keeps the
		// screen's aspect ratio. On a 480x800 screen at density 1.5, the width is (480-75)/3 = 135
		// and the height is 135/480*800 = 225.
		int thumbWidth = (int) ((screenWidth - 50 * dm.density) / 3.0f);
		int thumbHeight = (int) (((0.0f + thumbWidth) / screenWidth) * screenHeight);
		gridLayoutParams = new RelativeLayout.LayoutParams(thumbWidth,
				thumbHeight);
		// Loads style0.jpg, style1.jpg and so on from the class loader's resources, one per name;
		// a null decode result is still stored, and a grid item is still added for it.
		for (int i = 0; i < styleNames.length; i++) {
			String name = "/res/drawable/style" + i + ".jpg";
			InputStream in = this.getClass().getResourceAsStream(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// The stream is closed after decoding, and a failure to close it is ignored.
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
			bitmaps.add(bitmap);
			// Each grid item carries the style name as its title, in the same order as bitmaps.
			StyleOption item = new StyleOption(this);
			item.title = styleNames[i];
			styleAdapter.add(item);
		}
		showStyleView();
		adContainer = (LinearLayout) findViewById(R.id.main_ad);
		AdRequest adRequest = new AdRequest();
		AdView adView = new AdView(this, AdSize.b, "YOUR_ADMOB_PUBLISHER_ID");
		adView.loadAd(adRequest);
		adContainer.addView(adView);
	}

	/**
	 * Recycles each non-null thumbnail before the activity goes away; nothing may draw these
	 * bitmaps after this point.
	 */
	protected void onDestroy() {
		Iterator iter = bitmaps.iterator();
		while (iter.hasNext()) {
			Bitmap bitmap = (Bitmap) iter.next();
			if (bitmap != null)
				bitmap.recycle();
		}
		super.onDestroy();
	}
}
