/*
 * Drives SetWallActivity's setting rows under Robolectric by clicking each row by id, then
 * checking what the click left behind: started intents, toasts, flags in the default
 * SharedPreferences, the row's status text, broadcasts and device-admin state. The fields share
 * one application context, its preferences, its DevicePolicyManager and the admin component named
 * for LockScreen. Tests that need an active admin set it on the policy manager's shadow before
 * building the activity, so the activity sees it from the start.
 */
package com.talvelor.BlueWhiteCoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetWallTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	final DevicePolicyManager policies = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
	final ComponentName admin = new ComponentName(app, LockScreen.class);

	@Before
	public void freshDevice() {
		// Robolectric gives each test a fresh application and fresh preferences but keeps static
		// fields, so these are cleared to stop a value left by an earlier test from leaking into
		// this one.
		LockScreen.devicePolicyManager = null;
		LockScreen.adminComponent = null;
	}

	/**
	 * row is the id of a row view; performClick runs its listener at once, so the asserts that
	 * follow see its effects.
	 */
	static void click(SetWallActivity wall, int row) {
		wall.findViewById(row).performClick();
	}

	/**
	 * Looks up set_content inside the given row only, since every row holds a child with that same
	 * id.
	 */
	static String content(SetWallActivity wall, int row) {
		return ((TextView) wall.findViewById(row).findViewById(R.id.set_content)).getText().toString();
	}

	@Test
	public void liveWallpaperRowOpensTheChooser() {
		SetWallActivity wall = Robolectric.buildActivity(SetWallActivity.class).setup().get();
		click(wall, R.id.set_item1);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		assertEquals("Choose BlueWhiteCoast", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downChangeAndDeskAnimRowsFlipAndSave() {
		SetWallActivity wall = Robolectric.buildActivity(SetWallActivity.class).setup().get();
		// Each click flips the stored flag and the row text together; set_item4 is clicked twice
		// to check the way back to Off.
		click(wall, R.id.set_item2);
		assertTrue(prefs.getBoolean("downChange", false));
		assertEquals("On", content(wall, R.id.set_item2));
		click(wall, R.id.set_item4);
		assertTrue(prefs.getBoolean("deskAnim", false));
		assertEquals("On", content(wall, R.id.set_item4));
		click(wall, R.id.set_item4);
		assertEquals("Off", content(wall, R.id.set_item4));
	}

	@Test
	public void doubleHitLockAsksForAdminAndFallsBackOffWithoutIt() {
		ActivityController<SetWallActivity> controller = Robolectric.buildActivity(SetWallActivity.class).setup();
		SetWallActivity wall = controller.get();
		// With no active admin, the click saves dbHitLock as true first and then asks for admin
		// rights with request code 1.
		click(wall, R.id.set_item3);
		assertTrue(prefs.getBoolean("dbHitLock", false));
		ShadowActivity.IntentForResult ask = shadowOf(wall).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.getAction());
		assertEquals(1, ask.requestCode);
		// No result is delivered before the pause and resume, which stands for the user declining;
		// the test expects resume to find no admin and set dbHitLock back to false.
		controller.pause().resume();
		assertFalse(prefs.getBoolean("dbHitLock", true));

		// With the admin already active, the same click must keep the flag on without starting any
		// request.
		shadowOf(policies).setActiveAdmin(admin);
		wall = Robolectric.buildActivity(SetWallActivity.class).setup().get();
		click(wall, R.id.set_item3);
		assertNull(shadowOf(wall).getNextStartedActivityForResult());
		assertTrue(prefs.getBoolean("dbHitLock", false));
	}

	@Test
	public void oneKeyLockRowInstallsTheShortcut() {
		SetWallActivity wall = Robolectric.buildActivity(SetWallActivity.class).setup().get();
		click(wall, R.id.set_item5);
		// The test expects the install-shortcut broadcast to be the first one sent.
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void removeAdminRowActsOnlyWhileDoubleHitLockIsOn() {
		// The admin is active in both halves, so only the dbHitLock flag decides whether the row
		// removes it.
		shadowOf(policies).setActiveAdmin(admin);
		SetWallActivity wall = Robolectric.buildActivity(SetWallActivity.class).setup().get();
		click(wall, R.id.set_item6);
		assertTrue(policies.isAdminActive(admin));
		// No toast at all shows the row did nothing while dbHitLock was off.
		assertNull(ShadowToast.getTextOfLatestToast());

		// commit() writes synchronously, so the activity built next reads true.
		prefs.edit().putBoolean("dbHitLock", true).commit();
		wall = Robolectric.buildActivity(SetWallActivity.class).setup().get();
		click(wall, R.id.set_item6);
		assertFalse(policies.isAdminActive(admin));
		assertEquals("可以正常卸载了", ShadowToast.getTextOfLatestToast());
	}
}
