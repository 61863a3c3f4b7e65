/*
 * Manages a single AdMob interstitial that is loaded ahead of time and shown when the game asks
 * for one. The constructor builds it and starts the first load. mEnabled records whether setup
 * succeeded, and the first load failure turns it off for good. requestAd shows a loaded ad, or
 * sets mAdRequestPending so that onAdLoaded shows the ad as soon as it arrives. Closing the ad
 * starts the next load. A close, a click that leaves the app, or a load failure tells the host
 * activity through onAdFinished that the ad flow is over.
 */
package com.welbelia.player.admob;

import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSFullScreenAdProvider;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.welbelia.player.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobFullscreenAd extends GSFullScreenAdProvider {
	
	private static final String PROVIDER = "admob";
	/**
	 * Only the constructor sets this true; once onAdFailedToLoad clears it, nothing in this class
	 * enables the provider again.
	 */
	private boolean mEnabled = false;
	/**
	 * Set when requestAd finds no loaded ad, so that onAdLoaded calls requestAd again and shows
	 * the ad.
	 */
	private boolean mAdRequestPending = false;
	private InterstitialAd mInterstitial;
	
	public AdmobFullscreenAd() {
		// Any exception during setup, such as a failed cast or a missing string resource, leaves
		// the provider disabled instead of propagating.
		try {
			GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
			String adUnit = activity.getResources().getString(R.string.GSAdMobAdUnit);
			mInterstitial = new InterstitialAd(activity);
			mInterstitial.setAdUnitId(adUnit);
			// Captured so the listener can reach this instance's onAdFailedToLoad, which the
			// listener's own method of the same name would otherwise hide.
			AdmobFullscreenAd ad = this;
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// The next load starts before completion is reported, so an ad is already
					// being prepared for the following request.
					ad.createNewAd();
					ad.finshedRequest();
				}

				@Override
				public void onAdFailedToLoad(int errCode) {
					GSMetrics.trackAdLoadFailed(PROVIDER);
					ad.onAdFailedToLoad(errCode);
				}

				@Override
				public void onAdLeftApplication() {
					GSMetrics.trackAdClicked(PROVIDER);
					ad.finshedRequest();
				}

				@Override
				public void onAdLoaded() {
					if (ad.mAdRequestPending) {
						ad.requestAd();
					}
				}

				@Override
				public void onAdOpened() {
					GSMetrics.trackAdShown(PROVIDER);
				}
				
			});
			createNewAd();
			mEnabled = true;
		} catch (Exception err) {
			mEnabled = false;
			Log.e("GSFSAd", "Error initializing AdMob: " + err);
		}
	}
	
	/**
	 * Does nothing while mInterstitial is null. Exceptions thrown at once are logged and
	 * swallowed, while asynchronous failures arrive through the listener's onAdFailedToLoad.
	 */
	private void createNewAd() {
		try {
			if (mInterstitial != null) {
				AdRequest adRequest = new AdRequest.Builder()
		        	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        	.addTestDevice("4BFD0B9B47B8709829A882923B9ADD17")
		        	.addTestDevice("0FDDAD2FE8137016DADB8E7B971EE4DD")
		        	.addTestDevice("D1350EB2F8A7C92E2EB2DE047F16C8F0")
		        	.build();
				mInterstitial.loadAd(adRequest);
		    }
		} catch (Exception err) {
			Log.e("GSFSAd", "Error loadingh AdMob ad: " + err);
		}
	}
	
	@Override
	public boolean isEnabled() {
		return mEnabled;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void requestAd() {
		if (mEnabled) {
	    	// mEnabled can only be true if the constructor finished, so mInterstitial is set here.
	    	if (mInterstitial.isLoaded()) {
	    		mAdRequestPending = false;
		    	mInterstitial.show(); // when it closes, it will call createNewAd()
	    	} else {
	    		// The activity is not told the request ended at this point; that happens when the
	    		// pending ad is later shown and closed, or when its load fails.
	    		mAdRequestPending = true;
	    	}
		}
	}

	public void finshedRequest() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		activity.onAdFinished();
	}

	/**
	 * One failure disables the provider and drops any pending request. For example,
	 * ERROR_CODE_NO_FILL logs "no ads to serve", calls onAdFinished, and makes every later
	 * requestAd do nothing.
	 */
	public void onAdFailedToLoad(int errCode) {
		String errMsg;
		switch(errCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errMsg = "internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errMsg = "invalid ad id or other invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errMsg = "no network connection";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errMsg = "no ads to serve";
			break;
		default:
			errMsg = "unknow error code: " + errCode;
			break;
		}
		Log.w("GSAds", "AdMob ad error: " + errMsg);
		mEnabled = false;
		mAdRequestPending = false;
		finshedRequest();
	}

}
