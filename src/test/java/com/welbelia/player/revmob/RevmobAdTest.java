package com.welbelia.player.revmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welbelia.player.GSAdsTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RevmobAdTest extends GSAdsTestCase {

	/** The session lives in static fields for the process: each test starts from none. */
	@Before
	public void forgetSession() throws Exception {
		for (String name : new String[] {"_revmob", "_startupListener", "_revmobFullscreenAd", "_revmobBannerAd"}) {
			java.lang.reflect.Field field = RevmobAdManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@Test
	public void oneSessionFetchesTheProvidersThatAskedBeforeItStarted() {
		RevmobBannerAd banner = new RevmobBannerAd();
		RevmobFullscreenAd fullscreen = new RevmobFullscreenAd();
		assertNull(banner.getBanner(0));
		fullscreen.fetchAd();
		idle();
		assertEquals(1, logged("GSAds", "RevmobAds.onRevMobSessionIsStarted"));
		assertEquals(1, logged("GSAds", "RevmobBannerAds.onRevMobAdReceived"));
		assertEquals(1, logged("GSAds", "RevmobFullscreenAd.onRevMobAdReceived"));
	}

	@Test
	public void bannerShowsOnceReceivedAndHides() {
		RevmobBannerAd provider = new RevmobBannerAd();
		idle();
		View banner = provider.getBanner(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		gameView().addView(banner);
		banner.performClick();
		idle();
		assertEquals(1, logged("GSMetrics", "ad shown: revmob"));
		assertEquals(1, logged("GSMetrics", "ad clicked: revmob"));
		provider.cleanupBanner();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void fullscreenShowsAReadyAdAndFetchesTheNextOnResume() {
		RevmobFullscreenAd provider = new RevmobFullscreenAd();
		provider.onResume();
		idle();
		assertTrue(provider.isEnabled());
		provider.requestAd();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, logged("GSMetrics", "ad shown: revmob"));
		ShadowDialog.getLatestDialog().onBackPressed();

		provider.requestAd();
		assertEquals(1, logged("GSAds", "Ad finished"));
		provider.onResume();
		idle();
		assertEquals(2, logged("GSAds", "RevmobFullscreenAd.onRevMobAdReceived"));
	}

	@Test
	public void offlineSessionAndFetchFailuresAreCounted() {
		goOffline();
		RevmobFullscreenAd provider = new RevmobFullscreenAd();
		idle();
		assertFalse(provider.isEnabled());
		assertEquals(1, logged("GSAds", "RevmobAds.onRevMobSessionNotStarted"));
		assertEquals(1, logged("GSMetrics", "ad load failed: revmob"));
	}

	@Test
	public void failedFetchHandsControlBack() {
		RevmobFullscreenAd provider = new RevmobFullscreenAd();
		idle();
		goOffline();
		provider.fetchAd();
		idle();
		assertEquals(1, logged("GSAds", "RevmobFullscreenAd.onRevMobAdNotReceived"));
		assertEquals(1, logged("GSAds", "Ad finished"));
	}
}
