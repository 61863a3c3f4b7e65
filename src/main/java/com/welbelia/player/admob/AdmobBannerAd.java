/*
 * Builds an AdMob smart banner view on demand for the host activity, keeps the latest one in
 * _adView, and passes the activity's pause, resume and destroy calls on to it. getBanner returns
 * the view hidden. Its listener shows the view once it loads, or destroys it when the load fails,
 * but only while that view is still the one stored in _adView. cleanupBanner hides and destroys
 * the stored view and clears the field, so later lifecycle calls do nothing. Load failures, clicks
 * that leave the app, and openings are reported to GSMetrics under "admob".
 */
package com.welbelia.player.admob;

import android.util.Log;
import android.view.View;

import com.welbelia.common.GSBannerAdProvider;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.GSMetrics;
import com.welbelia.player.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAd extends GSBannerAdProvider {
	
	private static final String PROVIDER = "admob";
	private AdView _adView;
	
	@Override
	public View getBanner(int adFormat) {
		// The cast assumes GSPlayerActivity.Instance is a GSGameWrapperActivity; any other
		// activity type throws here.
		GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
		
        AdRequest adRequest = new AdRequest.Builder()
        		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        		.addTestDevice("4BFD0B9B47B8709829A882923B9ADD17")
        		.addTestDevice("0FDDAD2FE8137016DADB8E7B971EE4DD")
        		.addTestDevice("D1350EB2F8A7C92E2EB2DE047F16C8F0")
        		.build();

		String adUnit = activity.getResources().getString(R.string.GSAdMobAdUnit);
        AdView adView = new AdView(activity);
        // Kept hidden until onAdLoaded, so the caller can add the view to a layout before any ad
        // content exists.
        adView.setVisibility(View.GONE);
        adView.setAdUnitId(adUnit);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				GSMetrics.trackAdLoadFailed(PROVIDER);
				// A failure after cleanupBanner, or of a view that a later getBanner replaced, only
				// records the metric.
				if (_adView == adView) {
					String errMsg;
					switch(errorCode) {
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
						errMsg = "unknow error code: " + errorCode;
						break;
					}
					Log.w("GSAds", "AdMob ad error: " + errMsg);
					// Destroying the view and clearing the field makes later cleanupBanner,
					// onPause and onResume calls skip this view.
					_adView.destroy();
					_adView = null;
				}
			}
			@Override
			public void onAdLeftApplication() {
				GSMetrics.trackAdClicked(PROVIDER);
			}
			@Override
			public void onAdOpened() {
				GSMetrics.trackAdShown(PROVIDER);
			}
			@Override
			public void onAdLoaded() {
				// A late load of a view that cleanupBanner or a newer getBanner already replaced
				// leaves that old view hidden.
				if (_adView == adView) {
					_adView.setVisibility(View.VISIBLE);
				}
			}
        });
        adView.loadAd(adRequest);
        
        // Assigned after loadAd; the listener acts only while its own view is the one kept here.
        _adView = adView;
        
        return _adView;
	}

	@Override
	public void cleanupBanner() {
		if (_adView != null) {
			_adView.setVisibility(View.GONE);
			_adView.destroy();
			_adView = null;
		}
	}

	@Override
	public void onPause() {
		if (_adView != null) {
			_adView.pause();
		}
	}

	@Override
	public void onResume() {
		if (_adView != null) {
			_adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// Unlike cleanupBanner, this leaves the field set, so _adView still refers to the
		// destroyed view afterwards.
		if (_adView != null) {
			_adView.destroy();
		}
	}

}
