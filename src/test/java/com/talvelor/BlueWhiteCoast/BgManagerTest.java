/*
 * Robolectric tests of the wallpaper manager. Each test starts with an empty image directory and
 * writes solid orange JPEGs as added images. It then opens BgManagerActivity and waits until
 * LoadWallpapersTask has filled bitmapList. The tests check the grid's count, labels and
 * thumbnails, that a tap stores currentImageIndex and repaints CaoTabActivity's background, the
 * gallery-crop flow with both cancelled and OK results, and when the random note is shown.
 */
package com.talvelor.BlueWhiteCoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgManagerTest {
	/**
	 * The default shared preferences are what the screens read; the tests write keys here to set
	 * state before opening a screen, and read them back afterwards.
	 */
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * imageDir is a real path on disk that outlives each test, so it is emptied first; mkdirs
	 * makes sure listFiles gets a directory and so returns an array rather than null.
	 */
	@Before
	public void emptyImageDir() {
		File dir = new File(DynamicImageCache.imageDir);
		dir.mkdirs();
		for (File file : dir.listFiles())
			file.delete();
	}

	static void addImage(int index) throws Exception {
		// A 90 by 150 image: with inSampleSize 3 its thumbnail is 30 wide, which the grid test
		// checks.
		Bitmap image = Bitmap.createBitmap(90, 150, Bitmap.Config.ARGB_8888);
		// An opaque solid colour survives JPEG almost unchanged, so its RGB can be checked later
		// with LauncherTest.assertColor.
		image.eraseColor(0xFFFFB300);
		// The file name is the wallpaper number, matching the imageDir + index + ".jpg" path that
		// WallpaperLoader reads.
		try (FileOutputStream out = new FileOutputStream(DynamicImageCache.imageDir + index + ".jpg")) {
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Opens the manager and waits for its thumbnails, which load off the main thread. */
	static BgManagerActivity open() throws Exception {
		BgManagerActivity manager = Robolectric.buildActivity(BgManagerActivity.class).setup().get();
		// Waits at most about 5 s, 500 rounds of 10 ms; the decode runs on a background thread,
		// and idling the main looper lets onPostExecute fill bitmapList.
		for (int i = 0; i < 500 && manager.bitmapList.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return manager;
	}

	static View cell(BgManagerActivity manager, int position) {
		// Passing no recycled view builds a fresh cell that reflects the adapter's current state.
		return manager.wallpaperAdapter.getView(position, null, (GridView) manager.findViewById(R.id.file_grid));
	}

	@Test
	public void gridListsBuiltInsThenAddedImagesWithThumbnails() throws Exception {
		// One added image plus the three built-ins gives four entries.
		addImage(4);
		BgManagerActivity manager = open();
		assertEquals(4, manager.wallpaperAdapter.getCount());
		assertEquals(4, manager.bitmapList.size());
		assertEquals(80, ((Bitmap) manager.bitmapList.get(0)).getWidth());
		// The added image's thumbnail is 90 / 3 = 30 wide; the built-in's width of 80 depends on
		// its bundled image.
		assertEquals(30, ((Bitmap) manager.bitmapList.get(3)).getWidth());
		View builtIn = cell(manager, 0);
		View added = cell(manager, 3);
		// Position 0 holds number 1, which is at most 3, so it gets the built-in label; position 3
		// holds number 4 and gets the added-image label.
		assertEquals("Built-in", ((TextView) builtIn.findViewById(R.id.file_item_name)).getText().toString());
		assertEquals("My own", ((TextView) added.findViewById(R.id.file_item_name)).getText().toString());
		ImageView thumbnail = (ImageView) added.findViewById(R.id.file_item_icon);
		assertNotNull(thumbnail.getDrawable());
		assertEquals(manager.imageLayoutParams.height, thumbnail.getLayoutParams().height);
	}

	@Test
	public void clickedEntryBecomesTheLaunchersWallpaper() throws Exception {
		addImage(4);
		// The launcher is created before the tap so the test can see its existing background
		// follow the stored number.
		CaoTabActivity launcher = Robolectric.buildActivity(CaoTabActivity.class).setup().get();
		BgManagerActivity manager = open();
		GridView grid = (GridView) manager.findViewById(R.id.file_grid);
		// Position 3 is the entry with number 4, which WallItemClickListener stores as
		// currentImageIndex.
		grid.performItemClick(cell(manager, 3), 3, 3);
		assertEquals(4, prefs.getInt("currentImageIndex", 1));
		// The pixel near the corner should carry the added image's orange RGB.
		LauncherTest.assertColor(0xFFB300, launcher.bgView.bitmap.getPixel(5, 5));
	}

	@Test
	public void addButtonCropsAGalleryImageIntoTheNextNumber() throws Exception {
		BgManagerActivity manager = open();
		// The add button opens the dialog; item 0 runs MenuClickListener, which starts the crop
		// for result.
		manager.findViewById(R.id.bg_add_btn).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		// With only the built-ins present, maxExtraImageNo is 3, so the crop targets 4.jpg.
		assertEquals(Uri.fromFile(new File(DynamicImageCache.imageDir + "4.jpg")), pick.intent.getParcelableExtra("output"));

		// A cancelled result with no file leaves the three built-ins and shows no toast.
		shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals(3, manager.wallpaperAdapter.getCount());
		assertNull(ShadowToast.getTextOfLatestToast());

		// 4.jpg is written before the OK result so the file exists at the requested output path.
		addImage(4);
		shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, null);
		assertEquals(4, manager.wallpaperAdapter.getCount());
		// The title, the stored maxExtraImageNo and the toast all reflect the fourth wallpaper.
		assertEquals("Wallpapers(4)", manager.topTitleView.getText().toString());
		assertEquals(4, prefs.getInt("maxExtraImageNo", 0));
		assertEquals("Wallpaper added", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void randomNoteShowsOnlyWhileRandomImageIsOn() throws Exception {
		// randomImage is unset, so the note is hidden; storing true and opening a fresh manager
		// shows it, because the flag is read when the screen opens.
		assertEquals(View.GONE, open().randomNoteView.getVisibility());
		prefs.edit().putBoolean("randomImage", true).commit();
		assertEquals(View.VISIBLE, open().randomNoteView.getVisibility());
	}
}
