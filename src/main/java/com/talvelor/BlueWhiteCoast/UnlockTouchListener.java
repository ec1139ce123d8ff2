/*
 * Pressing the unlock button starts the pulse animation and pauses auto-hide. Releasing it stops
 * the animation and restarts the hide timer, unless the animation has already completed the
 * unlock. Holding until the animation ends is what unlocks.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.MotionEvent;
import android.view.View;

final class UnlockTouchListener implements View.OnTouchListener{
	final UnlockView unlockView;
	UnlockTouchListener(UnlockView v){
		unlockView=v;
	}
	public final boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:{
            	unlockView.playUnlockAnim();
            	unlockView.pauseAutoHide();
            	break;
            }
            case MotionEvent.ACTION_UP:{
            	unlockView.stopUnlockAnim();
            	if(!unlockView.unlocked){
            		unlockView.resumeAutoHide();
            	}
            	break;
            }
        }
	    // Returning true keeps the gesture, so ACTION_UP is delivered here.
	    return true;
	}
}
