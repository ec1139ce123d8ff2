// Stand-in for the ad SDK's interstitial listener: a() when an ad is received, b() when it is dismissed.
package com.google.ads;

public interface c_2 {
	void a();

	void b();
}
