/*
 * Delayed task that calls dismissLockIfNeeded on its UnLockActivity when the auto-hide timer
 * fires.
 */
package com.talvelor.BlueWhiteCoast;

final class LockCheckRunnable implements Runnable{
	final UnLockActivity activity;
	LockCheckRunnable(UnLockActivity a){
		activity=a;
	}
	public final void run(){
		activity.dismissLockIfNeeded();
	}
}
