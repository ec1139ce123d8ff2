/*
 * Base activity that holds an interstitial ad object and the default shared preferences,
 * implements the two callbacks of c_2, and calls a_2 on pause and resume. The shown subclasses
 * that reach a() are UnLockActivity and MainActivity. a() and b() share the "adTs" timestamp, so
 * one interstitial at most is gated into each 12-hour window.
 */
package com.talvelor.BlueWhiteCoast;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.ads.c_2;
import com.google.ads.AdRequest;
import com.umeng.a.a_2;

public class BaseActivity extends Activity implements c_2
{
	private com.google.ads.j interstitialAd;
	private SharedPreferences prefs;

	/**
	 * Two checks must both pass before a() acts. First, the runtime class must match
	 * UnLockActivity by simple name or be exactly MainActivity. Second, more than 43,200,000 ms
	 * (12 hours) must have passed since "adTs". Because "adTs" defaults to 0, the time check
	 * passes until b() first records a time.
	 */
	@Override
	public final void a()
	{
		long lastTs = prefs.getLong("adTs", 0);
		boolean adActivity = getClass().getSimpleName().equals(UnLockActivity.class.getSimpleName()) || getClass().equals(MainActivity.class);
		boolean noticeExpired = System.currentTimeMillis() - lastTs > (3600 * 1000 * 12);
		if (adActivity && noticeExpired)
		{
			if (interstitialAd.a())
				interstitialAd.b();
		}
	}

	/**
	 * Commits the current time as "adTs", which restarts the 12-hour window that a() measures
	 * against.
	 */
	@Override
	public final void b()
	{
		prefs.edit().putLong("adTs", System.currentTimeMillis()).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The ad object is built once per instance. prefs, which a() and b() read, is assigned
		// only after this block.
		if (interstitialAd == null)
		{
			interstitialAd = new com.google.ads.j(this, "YOUR_AD_UNIT_ID");
			interstitialAd.a(this);
			AdRequest adRequest = new AdRequest();
			interstitialAd.a(adRequest);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		a_2.b(this);
	}
}
