/*
 * Checks the AdMob banner and interstitial through the wrapper, running the main looper by hand so
 * that each posted load result lands when the test chooses.
 */
package com.welbelia.player.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.welbelia.player.GSAdsTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdmobAdTest extends GSAdsTestCase {

	@Test
	public void bannerShowsOnceLoadedAndFollowsTheLifecycle() {
		activity.showBanner(0);
		View banner = gameView().getChildAt(0);
		assertEquals(View.GONE, banner.getVisibility());
		// While paused, the AdView keeps its load result pending, so the banner stays GONE through
		// idle; resume runs that result at once, with no idle needed.
		controller.pause();
		idle();
		assertEquals(View.GONE, banner.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, banner.getVisibility());

		// After destroy, the AdView's click listener posts nothing, so no ad shown line appears.
		controller.pause().stop().destroy();
		banner.performClick();
		idle();
		assertEquals(0, logged("GSMetrics", "ad shown"));
	}

	@Test
	public void aReplacedBannerLeavesTheNewOneAlone() {
		activity.showBanner(0);
		activity.showBanner(0);
		View banner = gameView().getChildAt(0);
		// runOneTask runs only the first queued load, which belongs to the replaced banner; the
		// new banner waits for its own load on idle.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.GONE, banner.getVisibility());
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void failedBannerIsLoggedAndDropped() {
		goOffline();
		activity.showBanner(0);
		idle();
		assertEquals(1, logged("GSAds", "AdMob ad error: no network connection"));
		assertEquals(View.GONE, gameView().getChildAt(0).getVisibility());
	}

	@Test
	public void closingLoadsTheNextAdAndServesAnEarlyRequest() {
		activity.showFullScreenAd();
		idle();
		Dialog first = ShadowDialog.getLatestDialog();
		clickDialogAd();
		idle();
		assertFalse(activity.isWaitingForAd());
		first.onBackPressed();
		// The dialog's cancel is sent as a posted message, so this one task brings onAdClosed and
		// the second Ad finished; the click logged the first.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(2, logged("GSAds", "Ad finished"));

		activity.showFullScreenAd();
		assertTrue(activity.isWaitingForAd());
		idle();
		assertTrue(ShadowDialog.getLatestDialog() != first);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, logged("GSMetrics", "ad shown: admob"));
	}

	@Test
	public void failedInterstitialDisablesTheProvider() {
		goOffline();
		// startActivity runs again, now offline: it clears the log and starts a fresh activity
		// whose startup load fails.
		startActivity();
		assertEquals(1, logged("GSAds", "AdMob ad error: no network connection"));
		assertEquals(1, logged("GSAds", "Ad finished"));
		activity.showFullScreenAd();
		assertFalse(activity.isWaitingForAd());
	}
}
