/*
 * Writes one info log line, tagged UnLockActivity.TAG, with the time of the unlock.
 */
package com.talvelor.BlueWhiteCoast;

import android.util.Log;

final class UnlockRecorder{
	UnlockRecorder(UnLockActivity a){
	}
	final void record(){
		Log.i(UnLockActivity.TAG, "unlocked at "+PackageGuard.currentTime());
	}
}
