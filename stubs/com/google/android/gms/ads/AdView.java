// Stand-in for the AdMob SDK (not served by any registry here): a banner view. Once loaded it shows
// a plain placeholder; a click opens the ad and leaves the app. While paused, a load's result waits
// for resume; a destroyed view reports nothing more.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here; the real AdView is a ViewGroup.
 */
public class AdView extends TextView {
	private String adUnitId;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded, paused, destroyed;
	private Runnable pendingResult;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(21, 101, 192));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setOnClickListener(v -> {
			if (loaded && !destroyed) {
				AdRequest.post(listener::onAdOpened);
				AdRequest.post(listener::onAdLeftApplication);
			}
		});
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		setMinHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.load(getContext(), adUnitId, new AdListener() {
			@Override
			public void onAdLoaded() {
				deliver(() -> {
					loaded = true;
					setText("AdMob");
					listener.onAdLoaded();
				});
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				deliver(() -> listener.onAdFailedToLoad(errorCode));
			}
		});
	}

	private void deliver(Runnable result) {
		if (destroyed) {
			return;
		}
		if (paused) {
			pendingResult = result;
		} else {
			result.run();
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		if (pendingResult != null) {
			Runnable result = pendingResult;
			pendingResult = null;
			deliver(result);
		}
	}

	public void destroy() {
		destroyed = true;
		pendingResult = null;
		setText(null);
	}
}
