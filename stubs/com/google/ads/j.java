// Stand-in for the ad SDK's interstitial ad: loading reports a() later on the main thread, showing
// shows nothing and reports b().
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class j {
	private c_2 listener;
	private boolean ready;

	/**
	 * Activity and ad unit id are ignored here; the ad SDK uses them to host and name the ad.
	 */
	public j(Activity activity, String adUnitId) {
	}

	public void a(c_2 l) {
		listener = l;
	}

	public void a(AdRequest request) {
		// Every load succeeds on a later main-looper turn, where the ad SDK's load can fail; the
		// looper must be idled before a() returns true.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				if (listener != null)
					listener.a();
			}
		});
	}

	public boolean a() {
		return ready;
	}

	public void b() {
		ready = false;
		if (listener != null)
			listener.b();
	}
}
