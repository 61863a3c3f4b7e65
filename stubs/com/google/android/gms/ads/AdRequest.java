// Stand-in for the AdMob SDK (not served by any registry here): an ad request, and the load that
// AdView and InterstitialAd make with it. There is no ad server: a load succeeds when the device is
// online and its ad unit id is set, and every callback comes later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	/** Posts the load's result to the listener's onAdLoaded or onAdFailedToLoad. */
	void load(Context context, String adUnitId, AdListener listener) {
		post(() -> {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = cm.getActiveNetworkInfo();
			if (adUnitId == null || adUnitId.isEmpty()) {
				listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			} else if (network == null || !network.isConnected()) {
				listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			} else {
				listener.onAdLoaded();
			}
		});
	}

	public static class Builder {
		/** Every ad of this stand-in is a test ad, on any device. */
		public Builder addTestDevice(String deviceId) {
			// The id is ignored here; the real builder adds it to the request's test devices.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
