package com.welbelia.player;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welbelia.common.GSBannerAdProvider;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.admob.AdmobBannerAd;
import com.welbelia.player.admob.AdmobFullscreenAd;
import com.welbelia.player.chartboost.ChartboostFullscreenAd;
import com.welbelia.player.revmob.RevmobBannerAd;
import com.welbelia.player.revmob.RevmobFullscreenAd;

/**
 * The app's launcher activity: holds the game's screen, creates the ad providers that strings.xml
 * names, forwards the activity's lifecycle to them and is the surface that the game calls.
 */
public class GSGameWrapperActivity extends GSPlayerActivity {

	private FrameLayout mGameView;
	private GSBannerAdProvider mBannerProvider;
	private GSFullScreenAdProvider mFullScreenProvider;
	private View mBanner;
	private boolean mWaitingForAd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameView = new FrameLayout(this);
		setContentView(mGameView);

		// Any name but those below throws, so a misspelt network stops the app at start rather
		// than at its first ad.
		String banner = getString(R.string.GSBannerAdProvider);
		switch (banner) {
		case "admob":
			mBannerProvider = new AdmobBannerAd();
			break;
		case "revmob":
			mBannerProvider = new RevmobBannerAd();
			break;
		default:
			throw new IllegalArgumentException("Unknown GSBannerAdProvider: " + banner);
		}
		String fullScreen = getString(R.string.GSFullScreenAdProvider);
		switch (fullScreen) {
		case "admob":
			mFullScreenProvider = new AdmobFullscreenAd();
			break;
		case "chartboost":
			mFullScreenProvider = new ChartboostFullscreenAd();
			break;
		case "revmob":
			mFullScreenProvider = new RevmobFullscreenAd();
			break;
		default:
			throw new IllegalArgumentException("Unknown GSFullScreenAdProvider: " + fullScreen);
		}
	}

	/** Puts the provider's banner at the bottom of the screen, in place of one shown before. */
	public void showBanner(int adFormat) {
		// Asked for before the old view is removed; if the provider returns the same view, it is
		// removed and added back, so it is on screen once.
		View banner = mBannerProvider.getBanner(adFormat);
		if (mBanner != null) {
			mGameView.removeView(mBanner);
		}
		mBanner = banner;
		if (banner != null) {
			// Full width, pinned to the bottom over the game; a null banner leaves nothing on
			// screen.
			mGameView.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}

	public void hideBanner() {
		if (mBanner != null) {
			mGameView.removeView(mBanner);
			mBanner = null;
		}
		// Runs even when no view was on screen.
		mBannerProvider.cleanupBanner();
	}

	/** The game waits until onAdFinished, unless the provider can't show ads at all. */
	public void showFullScreenAd() {
		// A disabled provider never calls onAdFinished, so setting the flag here would leave the
		// game waiting with no end.
		if (mFullScreenProvider.isEnabled()) {
			mWaitingForAd = true;
			mFullScreenProvider.requestAd();
		}
	}

	/** Called by the providers when the ad flow ends: control goes back to the game. */
	public void onAdFinished() {
		// May also come with no request pending, as when a load fails at start; it only clears the
		// flag. Tests count this log line.
		mWaitingForAd = false;
		Log.i("GSAds", "Ad finished, back to the game");
	}

	public boolean isWaitingForAd() {
		return mWaitingForAd;
	}

	@Override
	protected void onStart() {
		super.onStart();
		mFullScreenProvider.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFullScreenProvider.onResume();
		mBannerProvider.onResume();
	}

	@Override
	protected void onPause() {
		// Providers pause before the activity does and resume after it.
		mFullScreenProvider.onPause();
		mBannerProvider.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Only the fullscreen provider gets start and stop.
		mFullScreenProvider.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mFullScreenProvider.onDestroy();
		mBannerProvider.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The back key closes an ad first; only when none was closed does it reach the activity,
		// which finishes.
		if (!mFullScreenProvider.onBackPressed()) {
			super.onBackPressed();
		}
	}

}
