package com.welbelia.common;

import android.view.View;

/**
 * Base of the banner providers: the wrapper shows the view that getBanner returns and forwards
 * the activity's pause, resume and destroy.
 */
public abstract class GSBannerAdProvider {

	/**
	 * Nothing among these classes reads this flag; it is kept only for the providers to set and
	 * query.
	 */
	private boolean mIsReady = false;

	public void setIsReady(boolean isReady) {
		mIsReady = isReady;
	}

	public boolean getIsReady() {
		return mIsReady;
	}

	/** The banner view to put on screen, or null when there is none yet. */
	public abstract View getBanner(int adFormat);

	/**
	 * Called by hideBanner after the wrapper has taken the view off screen, and also when none was
	 * shown.
	 */
	public abstract void cleanupBanner();

	/**
	 * Empty by default, so a provider overrides only the lifecycle calls it needs.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

}
