/*
 * Holds the process-wide RevMob session in static fields shared by the RevMob banner and
 * full-screen providers. createRevMob starts the session once. Until the SDK reports the session
 * started, revMobValid is false, and a provider that tries to fetch registers itself instead. When
 * the session starts, each registered provider gets one fetchAd call and is then dropped; a
 * session failure only clears the flag and records a metric. Only one banner and one full-screen
 * provider can wait at a time, and a later registration replaces an earlier one.
 */
package com.welbelia.player.revmob;

import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

public class RevmobAdManager {
	
	private static final String PROVIDER = "revmob";
	private static RevMob _revmob;
	private static boolean _revmobValid;
	private static RevMobAdsListener _startupListener;
	private static RevmobFullscreenAd _revmobFullscreenAd;
	private static RevmobBannerAd _revmobBannerAd;
	
	public static void createRevMob() {
		// The null check means repeated calls from several provider constructors start only one
		// session.
		if (_revmob == null) {
			_revmobValid = false;
			_startupListener = new RevMobAdsListener() {
				@Override
				public void onRevMobSessionIsStarted() {
					_revmobValid = true;
			    	Log.w("GSAds", "RevmobAds.onRevMobSessionIsStarted");
			    	if (_revmobFullscreenAd != null) {
			    		_revmobFullscreenAd.fetchAd();
			    		// Cleared so a later session-start callback does not fetch again for the
			    		// same provider; with the flag now true, its fetchAd no longer registers.
			    		_revmobFullscreenAd = null;
			    	}
			    	if (_revmobBannerAd != null) {
			    		_revmobBannerAd.fetchAd();
			    		_revmobBannerAd = null;
			    	}
				}
				@Override
				public void onRevMobSessionNotStarted(String message) {
					_revmobValid = false;
			    	Log.w("GSAds", "RevmobAds.onRevMobSessionNotStarted: " + message);
					GSMetrics.trackAdLoadFailed(PROVIDER);
				}
			};
			GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
	    	_revmob = RevMob.startWithListener(activity, _startupListener);
		}
	}
	
	public static RevMob revmob() {
		return _revmob;
	}
	public static boolean revMobValid() {
		return _revmobValid;
	}
	public static void setFullscreenAd(RevmobFullscreenAd revmobFullscreenAd) {
		_revmobFullscreenAd = revmobFullscreenAd;
	}
	public static void setBannerAd(RevmobBannerAd revmobBannerAd) {
		_revmobBannerAd = revmobBannerAd;
	}
}
