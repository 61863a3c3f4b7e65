package com.welbelia.player.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.player.GSAdsTestCase;

import org.junit.Before;
import org.junit.Test;

public class ChartboostFullscreenAdTest extends GSAdsTestCase {

	private ChartboostFullscreenAd provider;

	@Before
	public void createProvider() {
		provider = new ChartboostFullscreenAd();
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void showsTheDefaultAdAndTheBackKeyClosesIt() {
		assertTrue(provider.isEnabled());
		assertFalse(provider.onBackPressed());
		provider.requestAd();
		idle();
		TextView ad = (TextView) content().getChildAt(1);
		assertEquals("Chartboost", ad.getText());
		ad.performClick();
		idle();
		assertEquals(1, logged("GSMetrics", "ad shown: chartboost"));
		assertEquals(1, logged("GSMetrics", "ad clicked: chartboost"));

		assertTrue(provider.onBackPressed());
		idle();
		assertEquals(1, content().getChildCount());
		assertEquals(1, logged("GSAds", "Ad finished"));

		goOffline();
		provider.requestAd();
		idle();
		assertEquals(2, logged("GSMetrics", "ad shown: chartboost"));
	}

	@Test
	public void failuresAreLoggedAndHandControlBack() {
		provider.requestAd();
		provider.requestAd();
		idle();
		assertEquals(1, logged("GSAds", "Chartboost ad error: ad already showing"));

		provider.onBackPressed();
		goOffline();
		idle();
		provider.requestAd();
		idle();
		assertEquals(1, logged("GSAds", "Chartboost ad error: internet unavailable"));

		provider.onStop();
		provider.requestAd();
		idle();
		assertEquals(1, logged("GSAds", "Chartboost ad error: no host"));
		assertEquals(3, logged("GSMetrics", "ad load failed: chartboost"));
		assertEquals(4, logged("GSAds", "Ad finished"));
	}
}
