/*
 * Home tab. It shows time, date and battery level, starts LockService when "lockOpen" is set, and
 * loads a banner ad. onResume registers the battery receiver, refreshes the time and date, and
 * schedules MinuteUpdateRunnable for the next minute boundary. onPause removes both, so the two
 * methods must stay paired.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;

import java.util.Calendar;

public class MainActivity extends BaseActivity {
	LinearLayout handleView, aboutView, infoView;
	ImageView handleIcon;
	Animation downAnimation, upAnimation;
	TextView timeView, dateView, powerView;
	SharedPreferences prefs;

	LinearLayout adContainer;

	static void startLockService(Context context) {
		context.startService(new Intent(context, LockService.class));
	}

	static void stopLockService(Context context) {
		context.stopService(new Intent(context, LockService.class));
	}

	/**
	 * Integer percentage. For example, level 45 with max 50 gives 90. A max of 0 would throw
	 * ArithmeticException. AC or USB power shows the charging label; any other plugged value shows
	 * the power label.
	 */
	final void updatePower(int level, int max, int plugged) {
		int percent = level * 100 / max;
		if (plugged == BatteryManager.BATTERY_PLUGGED_AC
				|| plugged == BatteryManager.BATTERY_PLUGGED_USB)
			powerView.setText(getString(R.string.charging) + ":" + percent
					+ "%");
		else
			powerView.setText(getString(R.string.power) + ":" + percent + "%");
	}

	final void updateDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String[] s = new String[] { "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7",
				"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u4e00", "\u951f\u65a4\u62f7\u951f\u8282\u8bb9\u62f7",
				"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7",
				"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7",
				"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7",
				"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7" };
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index - 1 selects entries 0 to 6 of
		// the seven-element array.
		int index = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar.MONTH is zero-based, hence the + 1.
		String dateStr = year + "." + (month + 1) + "." + day + " "
				+ s[index - 1];
		dateView.setText(dateStr);
	}

	final void updateTime() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		String timeStr = String.valueOf(hour) + ":";
		// Only the minute is zero-padded, giving "9:05"; the hour is left unpadded.
		if (minute < 10) {
			timeStr += "0";
		}
		timeStr += minute;
		timeView.setText(timeStr);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		PackageGuard.enforcePackage(this.getPackageName());
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		downAnimation = AnimationUtils.loadAnimation(this, R.anim.main_down);
		upAnimation = AnimationUtils.loadAnimation(this, R.anim.main_up);

		infoView = (LinearLayout) findViewById(R.id.main_info_view);
		timeView = (TextView) infoView.findViewById(R.id.info_time);
		dateView = (TextView) infoView.findViewById(R.id.info_date);
		powerView = (TextView) infoView.findViewById(R.id.info_power);

		aboutView = (LinearLayout) findViewById(R.id.main_about_view);
		handleView = (LinearLayout) findViewById(R.id.main_handle_view);
		handleIcon = (ImageView) handleView.findViewById(R.id.handle_icon);
		handleView.setOnClickListener(new HandleClickListener(this));

		// Starts with the about panel visible and the info panel hidden, sliding the about panel
		// in with the down animation.
		aboutView.setVisibility(View.VISIBLE);
		infoView.setVisibility(View.GONE);
		handleIcon.setImageResource(R.drawable.handle_up);
		aboutView.startAnimation(downAnimation);

		if (prefs.getBoolean("lockOpen", true))
			startLockService(this);

		adContainer = (LinearLayout) this.findViewById(R.id.main_ad);
		AdRequest adRequest = new AdRequest();
		com.google.ads.AdView adView = new com.google.ads.AdView(this, com.google.ads.AdSize.b, "YOUR_AD_UNIT_ID");
		adView.loadAd(adRequest);
		adContainer.addView(adView);
	}

	Handler handler = new Handler();
	/**
	 * Built at field initialisation with this activity, before onCreate runs.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryChangeReceiver(this);

	Runnable minuteUpdater = new MinuteUpdateRunnable(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Undoes exactly what onResume set up. unregisterReceiver throws if the receiver is not
		// registered, so the resume/pause pairing must be kept.
		handler.removeCallbacks(minuteUpdater);
		unregisterReceiver(batteryReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		updateTime();
		updateDate();

		Calendar calendar = Calendar.getInstance();
		int seconds = calendar.get(Calendar.SECOND);
		// Delays until the next whole minute. At second 42, for example, the delay is 18 × 1000 =
		// 18000 ms.
		handler.postDelayed(minuteUpdater, (60 - seconds) * 1000);
	}

}
