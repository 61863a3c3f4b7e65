// Stand-in for the RevMob SDK (not served by any registry here). There is no ad server: a session
// starts, and an ad is received, when the device is online; every callback comes later on the main
// looper.
package com.revmob;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;

public class RevMob {
	public static final String NETWORK_ERROR = "No network connection";

	private RevMob() {
	}

	public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
		post(() -> {
			if (online(activity)) {
				listener.onRevMobSessionIsStarted();
			} else {
				listener.onRevMobSessionNotStarted(NETWORK_ERROR);
			}
		});
		return new RevMob();
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
		RevMobFullscreen ad = new RevMobFullscreen(activity, listener);
		fetch(activity, listener, ad::received);
		return ad;
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		RevMobBanner ad = new RevMobBanner(activity, listener);
		fetch(activity, listener, ad::received);
		return ad;
	}

	private static void fetch(Context context, RevMobAdsListener listener, Runnable received) {
		post(() -> {
			if (online(context)) {
				received.run();
				listener.onRevMobAdReceived();
			} else {
				listener.onRevMobAdNotReceived(NETWORK_ERROR);
			}
		});
	}

	public static boolean online(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
