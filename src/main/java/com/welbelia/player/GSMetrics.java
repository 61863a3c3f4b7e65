package com.welbelia.player;

import android.util.Log;

/**
 * Records ad events, one log line each under the tag GSMetrics, with the network's name.
 */
public class GSMetrics {

	/**
	 * Tests count lines by this tag and their text, so changing the wording breaks them.
	 */
	private static final String TAG = "GSMetrics";

	public static void trackAdShown(String provider) {
		Log.i(TAG, "ad shown: " + provider);
	}

	public static void trackAdClicked(String provider) {
		Log.i(TAG, "ad clicked: " + provider);
	}

	public static void trackAdLoadFailed(String provider) {
		Log.i(TAG, "ad load failed: " + provider);
	}

}
