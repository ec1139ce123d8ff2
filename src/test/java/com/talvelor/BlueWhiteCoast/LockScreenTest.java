/*
 * Robolectric tests of the lock screen flow. They cover LockService reacting to screen-on, the
 * unlock screen's wallpaper, clock, date and battery, unlocking by press and hold, the idle
 * relock, the one-key lock shortcut, starting at boot, and how often the interstitial is shown.
 * The helpers send touch events and step the unlock button's animation frame by frame.
 */
package com.talvelor.BlueWhiteCoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Whether the keyguard reports locked shows whether the code locked the device.
	 */
	final KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
	/**
	 * LockScreen is the admin component that the tests grant.
	 */
	final ComponentName admin = new ComponentName(app, LockScreen.class);

	@Before
	public void freshDevice() {
		// LockScreen keeps the first DevicePolicyManager it sees; each test has a new device.
		LockScreen.devicePolicyManager = null;
		LockScreen.adminComponent = null;
		// Capturing logs lets the tests count the lines UnlockRecorder writes under
		// UnLockActivity.TAG.
		ShadowLog.setCaptureLogsEnabled(true);
		// As on a device, the unlock pulse runs while the button is drawn, and stops when it is cleared.
		ShadowView.setUseRealViewAnimations(true);
	}

	void grantAdmin() {
		// Marks LockScreen as an active admin in the shadow policy manager, so tests can see the
		// admin-only lock take effect.
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
	}

	static void press(UnLockActivity lock, int action) {
		// The down time and the event time are both now; (10, 10) is in the button's own
		// coordinates.
		long now = SystemClock.uptimeMillis();
		((UnlockView) lock.lockView).unlockButton.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	/** The device's frames: each draw advances the button's animation while one is set on it. */
	static void frames(UnLockActivity lock, long millis) {
		View button = ((UnlockView) lock.lockView).unlockButton;
		// Steps 16 ms per frame: idle(16) runs the due tasks, then the animation is sampled at the
		// new time, which also fires its end listener once it has finished; for example,
		// frames(lock, 1400) makes 88 steps.
		for (long t = 0; t < millis; t += 16) {
			LauncherTest.idle(16);
			if (button.getAnimation() != null)
				button.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		}
	}

	Intent nextStarted() {
		// Takes the next started activity off the queue; null means nothing was started since the
		// last call.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void serviceShowsLockScreenOnScreenOnOutsideCallsWhileLockOpen() {
		// Creates the service and sends one start command with flags 0 and start id 1.
		ServiceController<LockService> controller = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
		LockService service = controller.get();
		// Right after it starts, the service holds its keyguard lock disabled.
		assertFalse(shadowOf(service.keyguardLock).isEnabled());

		// After screen-on, idle(0) lets any task the service posted run before the check.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		LauncherTest.idle(0);
		Intent shown = nextStarted();
		assertEquals(UnLockActivity.class.getName(), shown.getComponent().getClassName());
		assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing phone makes the service skip the lock screen.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		LauncherTest.idle(0);
		assertNull(nextStarted());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// lockOpen is checked on each broadcast, so storing false also stops the lock screen from
		// appearing.
		prefs.edit().putBoolean("lockOpen", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		LauncherTest.idle(0);
		assertNull(nextStarted());

		controller.destroy();
		// Destroying the service enables the keyguard lock again.
		assertTrue(shadowOf(service.keyguardLock).isEnabled());
	}

	@Test
	public void lockScreenShowsAddedWallpaperClockDateAndBatteryAndIgnoresBack() throws Exception {
		// Only BgManagerTest creates and empties imageDir, so it may not exist yet here.
		new File(DynamicImageCache.imageDir).mkdirs();
		Bitmap red = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xFFC62828);
		try (FileOutputStream out = new FileOutputStream(DynamicImageCache.imageDir + "7.jpg")) {
			red.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// 7 is above the built-in numbers, so the wallpaper is read from imageDir.
		prefs.edit().putInt("currentImageIndex", 7).commit();
		// 2 of 3 must read as 66%, so the percentage is truncated rather than rounded; AC power
		// reads as charging.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 2)
				.putExtra(BatteryManager.EXTRA_SCALE, 3).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		UnLockActivity lock = Robolectric.buildActivity(UnLockActivity.class).setup().get();
		LauncherTest.idle(0);
		// The file is removed once the screen is up: the pixel checked below comes from the bitmap
		// already loaded, and no file is left for other tests.
		new File(DynamicImageCache.imageDir + "7.jpg").delete();

		LauncherTest.assertColor(0xC62828, lock.bgView.bitmap.getPixel(5, 5));
		UnlockView face = (UnlockView) lock.lockView;
		// Unlike the home clock, the lock clock always shows two-digit hours.
		assertTrue(face.timeText.getText().toString().matches("\\d\\d:\\d\\d"));
		assertEquals(new SimpleDateFormat(app.getString(R.string.date_format)).format(new Date()), face.dateText.getText().toString());
		assertEquals("charging:66%", face.powerText.getText().toString());
		// onKeyDown returns true for back and the screen does not finish, so back is consumed.
		assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(lock.isFinishing());
	}

	@Test
	public void holdingUnlockButtonToTheEndUnlocks() {
		UnLockActivity lock = Robolectric.buildActivity(UnLockActivity.class).setup().get();
		press(lock, MotionEvent.ACTION_DOWN);
		// Still locked after 1400 ms of holding and finished by 1600 ms, so the hold needs between
		// 1.4 and 1.6 s of frames.
		frames(lock, 1400);
		assertFalse(lock.isFinishing());
		frames(lock, 200);
		assertTrue(lock.isFinishing());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnLockActivity.TAG);
		// One unlock writes exactly one log line.
		assertEquals(1, logs.size());
	}

	@Test
	public void liftingEarlyStaysLockedAndTheCountdownRestartsAndLocksWithAdmin() {
		// The admin is granted so that the idle countdown can actually lock the device.
		grantAdmin();
		UnLockActivity lock = Robolectric.buildActivity(UnLockActivity.class).setup().get();
		// Had the countdown run from launch, it would lock at 10 s, during the frames; instead the
		// device is still unlocked 6 s after release and locked 10 s after release, so the touch
		// restarted it.
		LauncherTest.idle(5000);
		press(lock, MotionEvent.ACTION_DOWN);
		frames(lock, 500);
		press(lock, MotionEvent.ACTION_UP);
		frames(lock, 6000);
		assertFalse(lock.isFinishing());
		// Releasing early writes no unlock log.
		assertTrue(ShadowLog.getLogsForTag(UnLockActivity.TAG).isEmpty());
		assertFalse(keyguard.isKeyguardLocked());
		LauncherTest.idle(4000);
		assertTrue(keyguard.isKeyguardLocked());
	}

	@Test
	public void tenIdleSecondsDoNothingWithoutAdmin() {
		UnLockActivity lock = Robolectric.buildActivity(UnLockActivity.class).setup().get();
		// Eleven idle seconds with no admin neither lock the device nor close the screen.
		LauncherTest.idle(11000);
		assertFalse(keyguard.isKeyguardLocked());
		assertFalse(lock.isFinishing());
	}

	@Test
	public void oneKeyLockShortcutAndLock() {
		// A create-shortcut request broadcasts an install-shortcut intent and finishes at once.
		LockCutActivity cut = Robolectric.buildActivity(LockCutActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		assertTrue(cut.isFinishing());
		Intent install = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals("One-key lock", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The shortcut opens LockCutActivity itself again.
		Intent back = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(LockCutActivity.class.getName(), back.getComponent().getClassName());
		Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(app.getResources().getResourceName(R.drawable.onekey_icon), icon.resourceName);

		// A plain launch with no admin asks to add the device admin and does not lock.
		cut = Robolectric.buildActivity(LockCutActivity.class).setup().get();
		assertTrue(cut.isFinishing());
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, nextStarted().getAction());
		assertFalse(keyguard.isKeyguardLocked());

		grantAdmin();
		// With the admin granted, it locks directly and starts no activity.
		cut = Robolectric.buildActivity(LockCutActivity.class).setup().get();
		assertTrue(cut.isFinishing());
		assertNull(nextStarted());
		assertTrue(keyguard.isKeyguardLocked());
	}

	@Test
	public void bootStartsLockServiceWhenAutoStartAndLockOpen() {
		// With autoStart and lockOpen both unset, boot starts the service.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		LauncherTest.idle(0);
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		prefs.edit().putBoolean("autoStart", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		LauncherTest.idle(0);
		assertNull(shadowOf(app).getNextStartedService());

		// lockOpen false blocks the start even when autoStart is on.
		prefs.edit().putBoolean("autoStart", true).putBoolean("lockOpen", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		LauncherTest.idle(0);
		assertNull(shadowOf(app).getNextStartedService());

		// AlarmReceiver2 starts the service only once lockOpen was stored off.
		new AlarmReceiver2().onReceive(app, new Intent());
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		prefs.edit().putBoolean("lockOpen", true).commit();
		new AlarmReceiver2().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void interstitialOnHomeAndLockScreensAtMostOnceIn12Hours() {
		// The settings screen never stores adTs.
		Robolectric.buildActivity(SetLockActivity.class).setup();
		LauncherTest.idle(0);
		assertEquals(0, prefs.getLong("adTs", 0));

		// The home screen stores the current time when it shows the ad.
		Robolectric.buildActivity(MainActivity.class).setup();
		LauncherTest.idle(0);
		long shown = prefs.getLong("adTs", 0);
		assertTrue(System.currentTimeMillis() - shown < 60000);

		// 11 hours ago is inside the 12-hour window, so the lock screen leaves adTs alone.
		long elevenHoursAgo = System.currentTimeMillis() - 11 * 3600 * 1000L;
		prefs.edit().putLong("adTs", elevenHoursAgo).commit();
		Robolectric.buildActivity(UnLockActivity.class).setup();
		LauncherTest.idle(0);
		assertEquals(elevenHoursAgo, prefs.getLong("adTs", 0));

		// 11 + 2 = 13 hours ago is outside the window, so the lock screen replaces adTs with the
		// current time.
		prefs.edit().putLong("adTs", elevenHoursAgo - 2 * 3600 * 1000L).commit();
		Robolectric.buildActivity(UnLockActivity.class).setup();
		LauncherTest.idle(0);
		assertTrue(prefs.getLong("adTs", 0) > elevenHoursAgo);
	}
}
