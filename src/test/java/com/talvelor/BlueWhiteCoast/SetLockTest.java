/*
 * Robolectric tests of the lock settings screen. They check the initial labels from stored values
 * and each row's toggle, which saves and relabels, with the lock row also starting or stopping
 * LockService. They also cover the style grid's cell and the effect of choosing it, and the random
 * button.
 */
package com.talvelor.BlueWhiteCoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetLockTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric gives each test fresh preferences, so any key not written here comes from the
	 * screen's defaults.
	 */
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void opensOnTheListWithTheStoredValues() {
		// Only vibrateOpen is stored; every other row shows its default, On, and the style shows
		// Long Press.
		prefs.edit().putBoolean("vibrateOpen", false).commit();
		SetLockActivity lock = Robolectric.buildActivity(SetLockActivity.class).setup().get();
		assertEquals(View.VISIBLE, lock.contentView.getVisibility());
		assertEquals(View.GONE, lock.styleView.getVisibility());
		assertEquals("On", text(lock.lockOpenText));
		assertEquals("Long Press", text(lock.styleText));
		assertEquals("Off", text(lock.vibrateText));
		assertEquals("On", text(lock.ringText));
		assertEquals("On", text(lock.autoStartText));
	}

	@Test
	public void rowsFlipSaveAndShowTheirValueAndTheLockRowDrivesTheService() {
		SetLockActivity lock = Robolectric.buildActivity(SetLockActivity.class).setup().get();
		// Drops any service start recorded during setup, so the checks below see only the starts
		// and stops made by the clicks.
		shadowOf(app).clearStartedServices();
		// The first click flips the default true to false and stops LockService; the second flips
		// it back and starts it.
		lock.lockOpenItem.performClick();
		assertFalse(prefs.getBoolean("lockOpen", true));
		assertEquals("Off", text(lock.lockOpenText));
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		lock.lockOpenItem.performClick();
		assertTrue(prefs.getBoolean("lockOpen", false));
		assertEquals("On", text(lock.lockOpenText));
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Each row flips from its default On to Off.
		lock.vibrateItem.performClick();
		lock.ringItem.performClick();
		lock.autoStartItem.performClick();
		assertFalse(prefs.getBoolean("vibrateOpen", true));
		assertFalse(prefs.getBoolean("ringOpen", true));
		assertFalse(prefs.getBoolean("autoStart", true));
		assertEquals("Off", text(lock.vibrateText));
		assertEquals("Off", text(lock.ringText));
		assertEquals("Off", text(lock.autoStartText));
	}

	@Test
	public void styleGridShowsLongPressAndChoosingItReturnsToTheList() {
		// randomStyle starts on, to show that choosing a cell turns it off.
		prefs.edit().putBoolean("randomStyle", true).commit();
		SetLockActivity lock = Robolectric.buildActivity(SetLockActivity.class).setup().get();
		lock.styleItem.performClick();
		assertEquals(View.VISIBLE, lock.styleView.getVisibility());
		assertEquals(View.GONE, lock.contentView.getVisibility());

		GridView grid = (GridView) lock.findViewById(R.id.style_grid);
		View cell = lock.styleAdapter.getView(0, null, grid);
		// Passing the cell back returns the same view, so recycled cells are reused.
		assertSame(cell, lock.styleAdapter.getView(0, cell, grid));
		ImageView thumbnail = (ImageView) cell.findViewById(R.id.file_item_icon);
		assertNotNull(lock.bitmaps.get(0));
		// The thumbnail shows exactly the first bitmap of the screen's list.
		assertSame(lock.bitmaps.get(0), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
		assertEquals(lock.gridLayoutParams.width, thumbnail.getLayoutParams().width);
		assertEquals("Long Press", text((TextView) cell.findViewById(R.id.file_item_name)));

		// Position 0 is stored as styleIndex 0 with random mode off, and the list returns.
		grid.performItemClick(cell, 0, 0);
		assertFalse(prefs.getBoolean("randomStyle", true));
		assertEquals(0, prefs.getInt("styleIndex", -1));
		assertEquals("Long Press", text(lock.styleText));
		// The top title wraps the chosen style's name.
		assertEquals("锁屏样式(Long Press)", text(lock.styleTopText));
		assertEquals(View.VISIBLE, lock.contentView.getVisibility());
		assertEquals(View.GONE, lock.styleView.getVisibility());
	}

	@Test
	public void randomButtonFlipsRandomStyle() {
		SetLockActivity lock = Robolectric.buildActivity(SetLockActivity.class).setup().get();
		// The status text is the random button itself; each click flips randomStyle and rewrites
		// the style labels.
		assertEquals("已关闭随机", text(lock.randomStatusText));
		lock.randomStatusText.performClick();
		assertTrue(prefs.getBoolean("randomStyle", false));
		assertEquals("已开启随机", text(lock.randomStatusText));
		assertEquals("锁屏样式(随机)", text(lock.styleTopText));
		assertEquals("随机", text(lock.styleText));
		lock.randomStatusText.performClick();
		assertFalse(prefs.getBoolean("randomStyle", true));
		// Turning random off brings back the stored style's name.
		assertEquals("Long Press", text(lock.styleText));
	}
}
