// Stand-in for the Chartboost SDK (not served by any registry here). There is no ad server: an
// interstitial loads when the device is online, or was cached before, and shows as a plain
// placeholder over the host activity's content until the back key closes it. Every delegate call
// comes later on the main looper.
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	public enum CBFramework {
		CBFrameworkWelbeLia
	}

	private static boolean started;
	private static ChartboostDelegate delegate = new ChartboostDelegate() {
	};
	private static Activity host;
	private static View shown;
	private static String shownLocation;
	private static final Set<String> cached = new HashSet<>();

	/** Starts a new session: nothing shown, nothing cached. */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = true;
		host = activity;
		shown = null;
		cached.clear();
	}

	/** The framework only labels the reports that the real SDK sends to its server. */
	public static void setFramework(CBFramework framework) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		host = activity;
	}

	public static void onStart(Activity activity) {
		host = activity;
	}

	/** Ads neither pause nor resume: only a started activity hosts them. */
	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
		if (host == activity) {
			host = null;
		}
	}

	public static void onDestroy(Activity activity) {
		onStop(activity);
		if (shown != null && shown.getContext() == activity) {
			shown = null;
		}
	}

	/** Closes the interstitial on screen, if any; returns whether one was closed. */
	public static boolean onBackPressed() {
		if (shown == null) {
			return false;
		}
		((ViewGroup) shown.getParent()).removeView(shown);
		shown = null;
		String location = shownLocation;
		post(() -> delegate.didDismissInterstitial(location));
		return true;
	}

	public static void showInterstitial(String location) {
		post(() -> {
			CBImpressionError error = !started ? CBImpressionError.SESSION_NOT_STARTED
					: host == null ? CBImpressionError.NO_HOST_ACTIVITY
					: shown != null ? CBImpressionError.IMPRESSION_ALREADY_VISIBLE
					: !cached.remove(location) && !online() ? CBImpressionError.INTERNET_UNAVAILABLE : null;
			if (error != null) {
				delegate.didFailToLoadInterstitial(location, error);
				return;
			}
			TextView ad = new TextView(host);
			ad.setText("Chartboost");
			ad.setTextColor(Color.WHITE);
			ad.setBackgroundColor(Color.rgb(46, 125, 50));
			ad.setGravity(Gravity.CENTER);
			ad.setOnClickListener(v -> post(() -> delegate.didClickInterstitial(location)));
			// The real SDK shows its server's ad creative; this stub adds a fixed green TextView
			// to the host's content.
			host.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			shown = ad;
			shownLocation = location;
			delegate.didDisplayInterstitial(location);
		});
	}

	/** Downloads an interstitial for the location, so that its next show needs no network. */
	public static void cacheInterstitial(String location) {
		post(() -> {
			if (started && host != null && online()) {
				cached.add(location);
			}
		});
	}

	private static boolean online() {
		ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
