/*
 * Wraps the Chartboost SDK as a full-screen ad provider for the host activity. The constructor
 * reads the app id and signature from string resources. Only when both are non-empty does it start
 * the SDK, install a delegate that forwards interstitial events to this instance, and mark the
 * provider enabled. The activity's lifecycle and back-button calls go straight to the SDK.
 * requestAd asks the SDK for the "Default" interstitial. A dismissal or a load failure calls the
 * activity's onAdFinished, and a dismissal also caches another interstitial for that location.
 */
package com.welbelia.player.chartboost;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSFullScreenAdProvider;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.welbelia.player.R;

public class ChartboostFullscreenAd extends GSFullScreenAdProvider {
	
	private static final String PROVIDER = "chartboost";
	private boolean mEnabled = false;

	public ChartboostFullscreenAd() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		String appId = activity.getResources().getString(R.string.GSChartboostAppId);
		String appSig = activity.getString(R.string.GSChartboostAppSig);
		// If either value is missing, the constructor returns here and mEnabled stays false, so
		// requestAd does nothing; the lifecycle methods below still call the SDK.
		if (appId == null || appId.isEmpty() || appSig == null || appSig.isEmpty()) {
			return;
		}
		Chartboost.startWithAppId(activity, appId, appSig);
		Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkWelbeLia);
		// Captured because each delegate override has the same name as the instance method it
		// forwards to, and an unqualified call would resolve to the override itself.
		ChartboostFullscreenAd ad = this;
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didClickInterstitial(String location) {
				ad.didClickInterstitial(location);
			}

			@Override
			public void didDisplayInterstitial(String location) {
				ad.didDisplayInterstitial(location);
			}

			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError err) {
				ad.didFailToLoadInterstitial(location, err);
			}

			@Override
			public void didDismissInterstitial(String location) {
				ad.didDismissInterstitial(location);
			}
		});
		Chartboost.onCreate(activity);
		// Set only after every SDK setup call has returned without throwing.
		mEnabled = true;
	}
	
	@Override
	public boolean isEnabled() {
		return mEnabled;
	}
	
	@Override
	public void onStart() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		Chartboost.onStart(activity);
	}

	@Override
	public void onPause() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		Chartboost.onPause(activity);
	}

	@Override
	public void onResume() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		Chartboost.onResume(activity);
	}

	@Override
	public void onStop() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		Chartboost.onStop(activity);
	}

	@Override
	public void onDestroy() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		Chartboost.onDestroy(activity);
	}

	@Override
	public boolean onBackPressed() {
		// The SDK's result is returned unchanged, so the activity learns whether the ad layer
		// handled the press.
		return Chartboost.onBackPressed();
	}

	@Override
	public void requestAd() {
		if (isEnabled()) {
			// The outcome of this call reaches the class only through the delegate callbacks, not
			// through a return value.
			Chartboost.showInterstitial("Default");
			
			// this didDismissInterstitial() will be called for the current ad dismissal, and it will handle
			// caching the ad for the next use
		}
	}

	public void finshedRequest() {
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		activity.onAdFinished();
	}
	
	public void didClickInterstitial(String location) {
		GSMetrics.trackAdClicked(PROVIDER);
	}

	public void didDisplayInterstitial(String location) {
		GSMetrics.trackAdShown(PROVIDER);
	}

	/**
	 * A failure ends the current ad flow but leaves mEnabled set, so a later requestAd tries
	 * again. For example, NO_AD_FOUND logs "no ad found" and then calls onAdFinished.
	 */
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError err) {
		GSMetrics.trackAdLoadFailed(PROVIDER);
		String errMsg;
		switch (err) {
	    case INTERNAL:
	    	errMsg = "internal error";
	    	break;
	    case INTERNET_UNAVAILABLE:
	    	errMsg = "internet unavailable";
	    	break;        
	    case TOO_MANY_CONNECTIONS:
	    	errMsg = "too many connections";
	    	break;
	    case WRONG_ORIENTATION:
	    	errMsg = "bad orientation";
	    	break;
	    case FIRST_SESSION_INTERSTITIALS_DISABLED:
	    	errMsg = "no ads on 1st session";
	    	break;
	    case NETWORK_FAILURE:
	    	errMsg = "network failure";
	    	break;
	    case NO_AD_FOUND:
	    	errMsg = "no ad found";
	    	break;
	    case SESSION_NOT_STARTED:
	    	errMsg = "session not started";
	    	break;
	    case IMPRESSION_ALREADY_VISIBLE:
	    	errMsg = "ad already showing";
	    	break;
	    case NO_HOST_ACTIVITY:
	    	errMsg = "no host";
	    	break;
	    default:
	    	errMsg = "unknow error code:" + err;
	    	break;
		}
		Log.w("GSAds", "Chartboost ad error: " + errMsg);
		finshedRequest();
	}

	public void didDismissInterstitial(String location) {
		// The activity is told first; then an interstitial for the same location is cached for the
		// next requestAd.
		finshedRequest();
		Chartboost.cacheInterstitial(location);
	}

}
