// Stand-in for the ad SDK's banner view: an empty view that shows nothing and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	/**
	 * size and adUnitId are dropped here; the ad SDK's banner uses them.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures 0 by 0 whatever the parent allows, so it takes no room.
		setMeasuredDimension(0, 0);
	}
}
