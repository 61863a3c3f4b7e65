package com.welbelia.player;

/**
 * Base of the fullscreen providers: requestAd shows an ad, and the provider hands control back to
 * the game through GSGameWrapperActivity.onAdFinished.
 */
public abstract class GSFullScreenAdProvider {

	/**
	 * When false, showFullScreenAd does nothing and the game does not wait.
	 */
	public abstract boolean isEnabled();

	public abstract void requestAd();

	public abstract void onStart();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onStop();

	public abstract void onDestroy();

	/** Returns true when the back key was used to close an ad. */
	public abstract boolean onBackPressed();

}
