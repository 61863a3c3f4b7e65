// Stand-in for the AdMob SDK (not served by any registry here): a fullscreen ad. show() puts a plain
// placeholder dialog over the activity; a click on it leaves the app, the back key closes it.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		request.load(context, adUnitId, new AdListener() {
			@Override
			public void onAdLoaded() {
				loaded = true;
				listener.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** An ad is shown once: it is no longer loaded. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		TextView ad = new TextView(context);
		ad.setText("AdMob");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(21, 101, 192));
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(v -> AdRequest.post(listener::onAdLeftApplication));
		// The real SDK opens its own activity for the ad; here a dialog covers the context.
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.setOnCancelListener(d -> listener.onAdClosed());
		dialog.show();
		AdRequest.post(listener::onAdOpened);
	}
}
