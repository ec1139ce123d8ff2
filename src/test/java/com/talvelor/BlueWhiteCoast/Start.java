/*
 * Walks the app the way a phone would start it and prints each screen's visible text as a readable
 * trace, with no asserts. start() seeds the battery, resolves and shows the launcher, then visits
 * every tab and shows the activity behind it. show() builds each activity and runs one second of
 * queued main-thread work before print() walks its views. MainActivity alone gets an extra click
 * on its handle and a second print.
 */
package com.talvelor.BlueWhiteCoast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The app's start in its host: `mvn -q test -Dtest=Start` launches the launcher activity through
 * the manifest's launcher intent, then each tab's activity, and prints what each screen shows.
 * The device's battery is a sticky broadcast, as a phone sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Because the broadcast is sticky, an activity that registers for ACTION_BATTERY_CHANGED
		// later still gets level 80 of scale 100 at once.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// The launcher class comes from the manifest's launcher intent; the cast then requires it
		// to be CaoTabActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		CaoTabActivity launcher = (CaoTabActivity) show("launcher", Class.forName(launch.getComponent().getClassName()), launch);
		// Reads the bitmap straight from the view's field, so a null bitmap stops the run with an
		// exception.
		System.out.println("  wallpaper " + launcher.bgView.bitmap.getWidth() + "x" + launcher.bgView.bitmap.getHeight());
		// The tab count comes from tabIcons, so every index must have a tab spec in tabHost.
		for (int i = 0; i < CaoTabActivity.tabIcons.length; i++) {
			launcher.tabHost.setCurrentTab(i);
			TabHost.TabSpec spec = shadowOf(launcher.tabHost).getCurrentTabSpec();
			ShadowTabHost.ShadowTabSpec tab = shadowOf(spec);
			Intent content = tab.getContentAsIntent();
			System.out.println("== tab " + spec.getTag() + " ("
					+ ((TextView) tab.getIndicatorAsView().findViewById(R.id.tab_text)).getText() + ")");
			// The tab's intent is built into a separate activity by show() instead of through the
			// tab host, so each screen runs and prints on its own.
			Activity screen = show(content.getComponent().getShortClassName(), Class.forName(content.getComponent().getClassName()), content);
			if (screen instanceof MainActivity) {
				((MainActivity) screen).handleView.performClick();
				System.out.println("-- handle clicked");
				print(screen.getWindow().getDecorView());
			}
		}
	}

	/**
	 * setup() takes the activity through create, start, resume and visible; the looper is then
	 * advanced one second so delayed posts run before printing.
	 */
	static Activity show(String title, Class type, Intent intent) {
		Activity activity = (Activity) Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("-- " + title);
		print(activity.getWindow().getDecorView());
		return activity;
	}

	/**
	 * Depth first: a view that is not VISIBLE is skipped along with its children, and empty
	 * TextViews print nothing.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
