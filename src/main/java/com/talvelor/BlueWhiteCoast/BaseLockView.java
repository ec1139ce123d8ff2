/*
 * Base panel for the lock screen, driven by an UnLockActivity host that calls its abstract hooks;
 * subclasses use the two hide helpers to stop or restart the host's auto-hide timer.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLockView extends LinearLayout {
	UnLockActivity activity;
	public BaseLockView(Context context) {
		super(context);
	}
	abstract void setup();
	final void setActivity(UnLockActivity activity){
		this.activity = activity;
	}
	abstract void setPower(boolean charging,int powerPercent);
	abstract void onShow();
	abstract void refreshClock();
	/**
	 * Both helpers do nothing once setActivity(null) has cleared the host, which finishUnlock
	 * does.
	 */
	final void pauseAutoHide(){
		if(activity != null)
			activity.cancelHide();
	}
	final void resumeAutoHide(){
		if(activity != null)
			activity.scheduleHide();
	}
}
