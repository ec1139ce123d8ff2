/*
 * Completes the unlock once the button's pulse animation reaches its end: it marks the view
 * unlocked, then calls finishUnlock if the view still has its host activity.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.animation.Animation;

final class UnlockAnimListener implements Animation.AnimationListener {
	final UnlockView unlockView;
	UnlockAnimListener(UnlockView v){
		unlockView=v;
	}
    public final void onAnimationEnd(Animation arg0) {
        unlockView.unlocked=true;
        if(unlockView.activity!=null){
        	unlockView.activity.finishUnlock();
        }
    }
    public final void onAnimationRepeat(Animation arg0) {
    }
    public final void onAnimationStart(Animation arg0) {
    }
}
