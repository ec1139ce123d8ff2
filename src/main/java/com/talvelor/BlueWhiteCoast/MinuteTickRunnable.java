/*
 * Refreshes the lock view's clock, then reposts itself every 60 seconds on the activity's
 * tickHandler until onPause removes it.
 */
package com.talvelor.BlueWhiteCoast;

final class MinuteTickRunnable implements Runnable{
	final UnLockActivity activity;
	MinuteTickRunnable(UnLockActivity a){
		activity=a;
	}
	public final void run(){
		activity.lockView.refreshClock();
        activity.tickHandler.postDelayed(this, 60000L);
	}
}
