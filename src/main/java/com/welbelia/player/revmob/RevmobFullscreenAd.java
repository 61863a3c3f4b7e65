/*
 * Keeps at most one RevMob full-screen ad prepared and shows it when the game asks. fetchAd
 * creates one only when the shared session is valid and no ad is loading or loaded; otherwise it
 * registers with RevmobAdManager for a fetch after the session starts. onResume also triggers a
 * fetch. Two AtomicBoolean flags track loading and readiness, and displaying an ad clears both the
 * ad and the ready flag so the next fetch can run. With no ad ready, requestAd starts a fetch and
 * reports onAdFinished at once, so the game is not kept waiting.
 */
package com.welbelia.player.revmob;

import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSFullScreenAdProvider;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.interstitial.RevMobFullscreen;

import java.util.concurrent.atomic.AtomicBoolean;

public class RevmobFullscreenAd extends GSFullScreenAdProvider  {

	private static final String PROVIDER = "revmob";
	private RevMobFullscreen fullscreenAd;   
	/**
	 * True from onRevMobAdReceived until the ad is displayed or a load fails.
	 */
	private AtomicBoolean adValid = new AtomicBoolean();
	private AtomicBoolean fetchingAd = new AtomicBoolean();
	private RevMobAdsListener listener;
	

	public RevmobFullscreenAd() {
		RevmobAdManager.createRevMob(); // we can safely call this mutiple times
    	fullscreenAd = null;
   		adValid.set(false);
   		fetchingAd.set(false);
		listener = new RevMobAdsListener() {
			public void onRevMobAdClicked() {
				GSMetrics.trackAdClicked(PROVIDER);
			}

			public void onRevMobAdDisplayed() {
				GSMetrics.trackAdShown(PROVIDER);
				adValid.set(false);
				// No fetch starts here; the next ad is fetched on the next onResume or on a
				// requestAd that finds no ready ad.
				fullscreenAd = null;
			}
			
	    	public void onRevMobAdReceived() {
		    	Log.w("GSAds", "RevmobFullscreenAd.onRevMobAdReceived");
		    	adValid.set(true);
		    	fetchingAd.set(false);
	    	}
		
	    	public void onRevMobAdNotReceived(String message) {
		    	Log.w("GSAds", "RevmobFullscreenAd.onRevMobAdNotReceived: " + message);
		    	fetchingAd.set(false);
		    	adValid.set(false);
		    	fullscreenAd = null;
				GSMetrics.trackAdLoadFailed(PROVIDER);
				GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
				// A failed load ends the ad flow for the activity even when no requestAd is
				// waiting, for example after a fetch started by onResume.
				activity.onAdFinished();
			}
		};
	}
	
	
	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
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
	public void onResume() {
    	Log.w("GSAds", "RevmobFullscreenAd.onResume");
    	fetchAd();
	}

	@Override
	public boolean isEnabled() {
		return RevmobAdManager.revMobValid();
	}

	@Override
	public void requestAd() {
    	Log.w("GSAds", "RevmobFullscreenAd.requestAd: requestAd  fullscreenAd=" + (fullscreenAd != null) + " adValid=" + adValid);
		// Both checks are needed because fullscreenAd is set as soon as a fetch starts, before
		// RevMob has received an ad.
		if (fullscreenAd != null && adValid.get()==true) {
	    	Log.w("GSAds", "RevmobFullscreenAd.requestAd: ad is ready showing");
			fullscreenAd.show();
		} else {
	    	Log.w("GSAds", "RevmobFullscreenAd.requestAd: ad is not ready");
			fetchAd(); // in case we're not in the middle of fetching
			GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
			activity.onAdFinished();
		}
	}

	public void fetchAd() {
    	Log.w("GSAds", "RevmobFullscreenAd.fetchAd");
		if (RevmobAdManager.revMobValid()) {
			// For example, after onRevMobAdReceived sets adValid, later onResume calls skip
			// fetching until the ad is displayed.
			if (!fetchingAd.get() && !adValid.get()) {
		    	Log.w("GSAds", "RevmobFullscreenAd.fetchAd: Trying to fetch ad");
				// try to fetch another ad
				adValid.set(false);
				fetchingAd.set(true);
				GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
				fullscreenAd = RevmobAdManager.revmob().createFullscreen(activity, listener);
			}
		} else {
	    	Log.w("GSAds", "RevmobFullscreenAd.fetchAd: setFullscreenAd");
			RevmobAdManager.setFullscreenAd(this);
		}
	}

}
