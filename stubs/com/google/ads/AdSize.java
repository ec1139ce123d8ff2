// Stand-in for the ad SDK's banner size: only the one size that the app names.
package com.google.ads;

public class AdSize {
	/**
	 * Holds no width or height, unlike the ad SDK's sizes.
	 */
	public static final AdSize b = new AdSize();
}
