// Stand-in for the ad SDK's banner/interstitial request: the real SDK is not available here.
package com.google.ads;

/**
 * Carries no targeting or test settings here, unlike the ad SDK's request.
 */
public class AdRequest {
}
