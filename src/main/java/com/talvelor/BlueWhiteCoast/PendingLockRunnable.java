/*
 * Opens the unlock screen from the lock service; FLAG_ACTIVITY_NEW_TASK is needed because a
 * Service context has no task to start an activity in.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Intent;

final class PendingLockRunnable implements Runnable{
	final LockService service;
	PendingLockRunnable(LockService s){
		service=s;
	}
	public final void run(){
		Intent intent=new Intent(service, UnLockActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
}
