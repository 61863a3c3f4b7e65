/*
 * Drives the wrapper with the networks that strings.xml names, which these assertions expect to be
 * AdMob for both slots, and checks the banner swap, the wait on a fullscreen ad and one metrics
 * line per event.
 */
package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.welbelia.common.GSPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GSGameWrapperActivityTest extends GSAdsTestCase {

	@Test
	public void startsTheNamedProvidersAndWaitsOnTheAd() {
		assertSame(activity, GSPlayerActivity.Instance);
		activity.showBanner(0);
		View banner = gameView().getChildAt(0);
		assertTrue(banner instanceof AdView);
		// A second showBanner removes the earlier view before adding the new one, so the count
		// stays 1; banner is read again so that hideBanner is checked against the new view.
		activity.showBanner(0);
		assertEquals(1, gameView().getChildCount());
		banner = gameView().getChildAt(0);

		activity.showFullScreenAd();
		idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertTrue(activity.isWaitingForAd());
		ad.onBackPressed();
		idle();
		assertFalse(activity.isWaitingForAd());
		assertEquals(1, logged("GSAds", "Ad finished"));

		activity.hideBanner();
		assertEquals(0, gameView().getChildCount());
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void metricsRecordEachEventWithTheNetwork() {
		activity.showFullScreenAd();
		idle();
		clickDialogAd();
		idle();
		// The device goes offline only now, after the interstitial has shown and been clicked, so
		// only the banner's load fails.
		goOffline();
		activity.showBanner(0);
		idle();
		assertEquals(1, logged("GSMetrics", "ad shown: admob"));
		assertEquals(1, logged("GSMetrics", "ad clicked: admob"));
		assertEquals(1, logged("GSMetrics", "ad load failed: admob"));
	}
}
