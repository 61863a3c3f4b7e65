// Stand-in for the Chartboost SDK (not served by any registry here): the callbacks that an app overrides.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Has only four of the real delegate's callbacks.
 */
public abstract class ChartboostDelegate {
	public void didClickInterstitial(String location) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}

	public void didDismissInterstitial(String location) {
	}
}
