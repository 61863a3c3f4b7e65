// Stand-in for the AdMob SDK (not served by any registry here): a banner's size.
package com.google.android.gms.ads;

public final class AdSize {
	/** Full width, 50dp high. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	/**
	 * SMART_BANNER is always 50dp here; the real one's height depends on the screen.
	 */
	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
