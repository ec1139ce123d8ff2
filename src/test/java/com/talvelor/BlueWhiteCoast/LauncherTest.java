/*
 * Robolectric tests of the launcher and the home screen. They cover tab tags and labels, the
 * background following currentImageIndex, the clock, date and battery texts with their minute
 * refresh, the about/info toggle, and when LockService is started. The idle and assertColor
 * helpers are also used by the other test classes.
 */
package com.talvelor.BlueWhiteCoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Moves the main looper's clock forward and runs every task due within millis; idle(0) runs
	 * only the tasks already due.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Each channel within 8 of the expected one, as JPEG keeps a solid colour. */
	static void assertColor(int rgb, int pixel) {
		// Shifts 0, 8 and 16 select blue, green and red, and alpha is ignored; for example,
		// expected 0xFFB300 against pixel 0xFFFDB502 passes because each channel differs by 2.
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(pixel), Math.abs((rgb >> shift & 0xFF) - (pixel >> shift & 0xFF)) < 8);
	}

	@Test
	public void launcherHasFourNamedTabsOverTheChosenWallpaper() throws Exception {
		// The package's launch intent must resolve to CaoTabActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(CaoTabActivity.class.getName(), launch.getComponent().getClassName());
		CaoTabActivity launcher = Robolectric.buildActivity(CaoTabActivity.class, launch).setup().get();

		String[] names = { "Home", "Lock", "Wall", "Wallpapers" };
		// Each tab's tag and its indicator text must both match the expected name.
		for (int i = 0; i < 4; i++) {
			launcher.tabHost.setCurrentTab(i);
			TabHost.TabSpec spec = shadowOf(launcher.tabHost).getCurrentTabSpec();
			assertEquals(names[i], spec.getTag());
			assertEquals(names[i], ((TextView) shadowOf(spec).getIndicatorAsView().findViewById(R.id.tab_text)).getText().toString());
		}
		int width = app.getResources().getDisplayMetrics().widthPixels;
		// The background bitmap is as wide as the screen.
		assertEquals(width, launcher.bgView.bitmap.getWidth());
		assertColor(0x0D47A1, launcher.bgView.bitmap.getPixel(5, 5));

		// The screen is not recreated: the same launcher's bitmap changes after the commit alone.
		prefs.edit().putInt("currentImageIndex", 2).commit();
		assertColor(0x00695C, launcher.bgView.bitmap.getPixel(5, 5));
	}

	@Test
	public void homeShowsClockDateAndBatteryAndRefreshesEachMinuteWhileInFront() {
		// The broadcast is sticky and sent before the screen starts, so registering the receiver
		// delivers it at once; 45 of 50 reads as 90%, and USB power reads as charging.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// idle(0) lets the delivered broadcast and the first posted update run.
		idle(0);
		assertTrue(home.timeView.getText().toString().matches("\\d{1,2}:\\d\\d"));
		assertTrue(home.dateView.getText().toString().matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2} .+"));
		assertEquals("charging:90%", home.powerView.getText().toString());
		// 20 of 50 is 40%, and unplugged reads as power.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 20)
				.putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
		idle(0);
		assertEquals("power:40%", home.powerView.getText().toString());

		// The texts are cleared so that only the minute refresh could fill them again.
		home.timeView.setText("");
		home.dateView.setText("");
		idle(60000);
		assertTrue(home.timeView.getText().length() > 0);
		assertTrue(home.dateView.getText().length() > 0);
		// After pause, three more minutes pass and the cleared time stays empty, so the refresh no
		// longer runs.
		controller.pause();
		home.timeView.setText("");
		idle(180000);
		assertEquals("", home.timeView.getText().toString());
	}

	@Test
	public void handleSwitchesBetweenAboutAndInfoPanels() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home screen opens on the about panel.
		assertEquals(View.VISIBLE, home.aboutView.getVisibility());
		assertEquals(View.GONE, home.infoView.getVisibility());
		home.handleView.performClick();
		assertEquals(View.GONE, home.aboutView.getVisibility());
		assertEquals(View.VISIBLE, home.infoView.getVisibility());
		home.handleView.performClick();
		assertEquals(View.VISIBLE, home.aboutView.getVisibility());
		assertEquals(View.GONE, home.infoView.getVisibility());
	}

	@Test
	public void homeStartsLockServiceOnlyWhileLockOpen() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// With lockOpen unset, the home screen starts LockService; once false is stored, a new
		// home screen starts nothing.
		assertEquals(new ComponentName(app, LockService.class), shadowOf(app).getNextStartedService().getComponent());

		prefs.edit().putBoolean("lockOpen", false).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
