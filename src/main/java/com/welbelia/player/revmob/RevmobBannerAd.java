/*
 * Supplies a RevMob banner view that the constructor fetches and that stays hidden until RevMob
 * reports it received. fetchAd creates a new banner only while the shared session is valid and no
 * fetch is running. Before the session starts, fetchAd registers with RevmobAdManager, which calls
 * it again later. The listener clears fetchingAd on either outcome, marks the provider ready on
 * success, and changes visibility on the UI thread. getBanner returns whatever view is held, which
 * may be null before the first fetch, and cleanupBanner only hides it, so the same banner is
 * reused.
 */
package com.welbelia.player.revmob;

import android.util.Log;
import android.view.View;

import com.welbelia.common.GSBannerAdProvider;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;

public class RevmobBannerAd extends GSBannerAdProvider {
	
	private static final String PROVIDER = "revmob";
	private RevMobBanner _adView;
	private RevMobAdsListener _listener;
	/**
	 * Prevents a second banner from being created while one is still loading; both the received
	 * and not-received callbacks reset it.
	 */
	private boolean fetchingAd = false;

	public RevmobBannerAd() {
		setIsReady(false);
		RevmobAdManager.createRevMob(); // may be called multiple times
		_listener = new RevMobAdsListener() {
			@Override
			public void onRevMobAdClicked() {
				GSMetrics.trackAdClicked(PROVIDER);
			}

			@Override
			public void onRevMobAdDismissed() {
				// Assumes a view exists; dismissal comes only for a banner created in fetchAd.
				// Like onRevMobAdReceived, this may run off the UI thread.
				GSPlayerActivity.Instance.runOnUiThread(new Runnable(){
					public void run() {
						_adView.setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onRevMobAdDisplayed() {
				GSMetrics.trackAdShown(PROVIDER);
			}

			@Override
			public void onRevMobSessionNotStarted(String message) {
				GSMetrics.trackAdLoadFailed(PROVIDER);
		    	Log.w("GSAds", "RevmobBannerAds.onRevMobSessionNotStarted: " + message);
			}
			
			@Override
			public void onRevMobAdNotReceived(String message) {
				GSMetrics.trackAdLoadFailed(PROVIDER);
				fetchingAd = false;
		    	Log.w("GSAds", "RevmobBannerAds.onRevMobAdNotReceived: " + message);
		    }
		    
		    @Override
		    public void onRevMobAdReceived() {
		    	Log.w("GSAds", "RevmobBannerAds.onRevMobAdReceived");
		    	fetchingAd = false;
		    	// Nothing in this class sets ready back to false, so it stays true for the life of
		    	// the provider.
		    	setIsReady(true);
				GSPlayerActivity.Instance.runOnUiThread(new Runnable(){
					public void run() {
						try {
							_adView.setVisibility(View.VISIBLE);
						}
						catch(Exception err) {
				    		Log.e("GSAds", "Error showing banner ad:" + err.toString());
						}
					}
				});
		    }
		};
		fetchAd();
	}
	
	@Override
	public View getBanner(int adFormat) {
	   	Log.w("GSAds", "RevmobBannerAds.getBanner: have ad view = " + (_adView != null));
	   	// Once ready, a banner hidden by cleanupBanner or by a dismissal is shown again here
	   	// without a new fetch.
	   	if(getIsReady()) {
			Log.w("GSAds", "RevmobBannerAds.getBanner: ad loaded");
	   		_adView.setVisibility(View.VISIBLE);
	   	} else {
			Log.w("GSAds", "RevmobBannerAds.getBanner: Not loaded"); 		
	   	}
		return _adView;  
	}

	@Override
	public void cleanupBanner() {
		if (_adView != null) {
			_adView.setVisibility(View.GONE);
		}
	}

	public void fetchAd() {
	   	Log.w("GSAds", "RevmobBannerAds: fetchAd");
		if (RevmobAdManager.revMobValid()) {
			if (!fetchingAd) {
				GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		    	fetchingAd = true;
				// This replaces _adView, so a later getBanner returns the new banner, still hidden
				// until it is received.
				_adView = RevmobAdManager.revmob().createBanner(activity, _listener);
				_adView.setVisibility(View.GONE); // don't show until we're loaded
			}
		} else {
		   	Log.w("GSAds", "RevmobBannerAds.fetchAd: setBannerAd");
			RevmobAdManager.setBannerAd(this);
		}
	}
}
