/*
 * Refreshes the home screen's time text and then its date text each time it runs.
 */
package com.talvelor.BlueWhiteCoast;

final class MinuteUpdateRunnable implements Runnable{
	final MainActivity activity;
	MinuteUpdateRunnable(MainActivity a){
		activity=a;
	}
	/**
	 * Reposts itself every 60 s until onPause removes it from handler.
	 */
	public final void run(){
		activity.updateTime();
		activity.updateDate();
		// The next run is posted after the update, so each interval is 60 s plus the time the
		// update takes.
		activity.handler.postDelayed(this, 60000L);
	}
}
