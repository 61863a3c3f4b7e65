/*
 * Swaps in the Chartboost fullscreen provider and checks its placeholder, the back key, and each
 * failure that hands control back to the game.
 */
package com.welbelia.player.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.player.GSAdsTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ChartboostFullscreenAdTest extends GSAdsTestCase {

	/** strings.xml names another network: the provider is made as the wrapper makes it. */
	@Before
	public void useChartboost() {
		ReflectionHelpers.setField(activity, "mFullScreenProvider", new ChartboostFullscreenAd());
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void showsTheDefaultAdAndTheBackKeyClosesIt() {
		activity.showFullScreenAd();
		idle();
		// The placeholder is added to the content view after the game's view, hence index 1.
		TextView ad = (TextView) content().getChildAt(1);
		assertEquals("Chartboost", ad.getText());
		ad.performClick();
		idle();
		assertEquals(1, logged("GSMetrics", "ad shown: chartboost"));
		assertEquals(1, logged("GSMetrics", "ad clicked: chartboost"));
		assertTrue(activity.isWaitingForAd());

		// Back closes the placeholder, so the activity does not finish, and the posted dismissal
		// ends the wait.
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());
		assertEquals(1, content().getChildCount());
		assertFalse(activity.isWaitingForAd());

		goOffline();
		// Offline, only an interstitial cached for this location can show, so this second
		// impression expects one to have been cached earlier.
		activity.showFullScreenAd();
		idle();
		assertEquals(2, logged("GSMetrics", "ad shown: chartboost"));
		activity.onBackPressed();
		// With nothing left to close, the second back falls through to the activity, which
		// finishes.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failuresAreLoggedAndHandControlBack() {
		activity.showFullScreenAd();
		activity.showFullScreenAd();
		idle();
		assertEquals(1, logged("GSAds", "Chartboost ad error: ad already showing"));
		activity.onBackPressed();

		controller.pause().stop();
		activity.showFullScreenAd();
		idle();
		assertEquals(1, logged("GSAds", "Chartboost ad error: no host"));
		assertFalse(activity.isWaitingForAd());
		controller.restart().resume();
		activity.showFullScreenAd();
		idle();
		assertEquals(2, logged("GSMetrics", "ad shown: chartboost"));

		activity.onBackPressed();
		// The device goes offline before idle, so the work queued by the close runs offline and
		// nothing is cached for the next show.
		goOffline();
		idle();
		activity.showFullScreenAd();
		idle();
		assertEquals(1, logged("GSAds", "Chartboost ad error: internet unavailable"));
		// Three failures: already showing, no host and internet unavailable.
		assertEquals(3, logged("GSMetrics", "ad load failed: chartboost"));
		assertFalse(activity.isWaitingForAd());
	}
}
