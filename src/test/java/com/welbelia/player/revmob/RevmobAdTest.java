/*
 * Swaps in the RevMob providers and follows one session through several cases: what providers ask
 * for before it starts, a banner, and a fullscreen ad. It also covers the failures that hand
 * control back to the game. A pause and resume is used to make the providers fetch again.
 */
package com.welbelia.player.revmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welbelia.player.GSAdsTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class RevmobAdTest extends GSAdsTestCase {

	/** The session lives in static fields for the process: each test starts from none. */
	@Before
	public void forgetSession() {
		for (String name : new String[] {"_revmob", "_startupListener", "_revmobFullscreenAd", "_revmobBannerAd"}) {
			ReflectionHelpers.setStaticField(RevmobAdManager.class, name, null);
		}
	}

	/** strings.xml names other networks: the providers are made as the wrapper makes them. */
	private void useRevmob() {
		// These are set after setup, so the activity's start ran with the networks that
		// strings.xml names.
		ReflectionHelpers.setField(activity, "mBannerProvider", new RevmobBannerAd());
		ReflectionHelpers.setField(activity, "mFullScreenProvider", new RevmobFullscreenAd());
	}

	@Test
	public void oneSessionFetchesTheProvidersThatAskedBeforeItStarted() {
		useRevmob();
		activity.showBanner(0);
		// With no session yet, the provider gives no banner, so showBanner adds nothing.
		assertEquals(0, gameView().getChildCount());
		controller.pause().resume();
		// One session start, then one receive for each provider that asked before it.
		idle();
		assertEquals(1, logged("GSAds", "RevmobAds.onRevMobSessionIsStarted"));
		assertEquals(1, logged("GSAds", "RevmobBannerAds.onRevMobAdReceived"));
		assertEquals(1, logged("GSAds", "RevmobFullscreenAd.onRevMobAdReceived"));
	}

	@Test
	public void bannerShowsOnceReceivedAndHides() {
		useRevmob();
		// idle runs the queued session start before the banner is asked for.
		idle();
		activity.showBanner(0);
		View banner = gameView().getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.performClick();
		idle();
		assertEquals(1, logged("GSMetrics", "ad shown: revmob"));
		assertEquals(1, logged("GSMetrics", "ad clicked: revmob"));
		activity.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void fullscreenShowsAReadyAdAndFetchesTheNextOnResume() {
		useRevmob();
		controller.pause().resume();
		idle();
		activity.showFullScreenAd();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, logged("GSMetrics", "ad shown: revmob"));
		ShadowDialog.getLatestDialog().onBackPressed();

		activity.showFullScreenAd();
		// The shown ad is spent, so with none received yet the game is not kept waiting.
		assertFalse(activity.isWaitingForAd());
		controller.pause().resume();
		idle();
		assertEquals(2, logged("GSAds", "RevmobFullscreenAd.onRevMobAdReceived"));
	}

	@Test
	public void offlineSessionIsCountedAsALoadFailure() {
		// The device is offline before the providers are made, so the session cannot start, and
		// that counts as one load failure.
		goOffline();
		useRevmob();
		idle();
		activity.showFullScreenAd();
		assertFalse(activity.isWaitingForAd());
		assertEquals(1, logged("GSAds", "RevmobAds.onRevMobSessionNotStarted"));
		assertEquals(1, logged("GSMetrics", "ad load failed: revmob"));
	}

	@Test
	public void failedFetchHandsControlBack() {
		useRevmob();
		idle();
		// The session starts online; going offline before the refetch makes the fetch fail, which
		// ends the wait.
		goOffline();
		controller.pause().resume();
		idle();
		assertEquals(1, logged("GSAds", "RevmobFullscreenAd.onRevMobAdNotReceived"));
		assertEquals(1, logged("GSAds", "Ad finished"));
	}
}
