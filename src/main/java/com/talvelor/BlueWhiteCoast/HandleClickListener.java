/*
 * Each tap checks only the about panel's visibility, so the two panels always end up in opposite
 * states, one VISIBLE and one GONE.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.View;

/**
 * Switches the home tab between the about panel and the info panel; the panel coming in slides.
 */
final class HandleClickListener implements View.OnClickListener{
	final MainActivity activity;
	HandleClickListener(MainActivity a){
		activity=a;
	}
	public final void onClick(View v){
		if(activity.aboutView.getVisibility()==View.VISIBLE){
			activity.aboutView.setVisibility(View.GONE);
			activity.infoView.setVisibility(View.VISIBLE);
			// Only the panel coming in is animated, with upAnimation here and downAnimation on the
			// way back; the outgoing one just disappears.
			activity.infoView.startAnimation(activity.upAnimation);
		}
		else{
			activity.infoView.setVisibility(View.GONE);
			activity.aboutView.setVisibility(View.VISIBLE);
			activity.aboutView.startAnimation(activity.downAnimation);
		}
	}
}
