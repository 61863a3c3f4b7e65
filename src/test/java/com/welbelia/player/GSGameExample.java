package com.welbelia.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, with the networks that strings.xml names: Android starts the
 * launcher activity, and this plays the game's part. Run: mvn -q test -Dtest=GSGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GSGameExample {

	@Test
	public void play() {
		// Sends log lines to the console, so the networks' callbacks show in the run's output.
		ShadowLog.stream = System.out;
		GSGameWrapperActivity activity = Robolectric.buildActivity(GSGameWrapperActivity.class).setup().get();

		activity.showBanner(0);
		activity.showFullScreenAd();
		// Without this, nothing that the networks post to the main looper would run.
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// isShown is true only when the view and every parent are visible.
		System.out.println("Banner on screen: " + (game.getChildCount() > 0 && game.getChildAt(0).isShown()));
		System.out.println("Game waits on the fullscreen ad: " + activity.isWaitingForAd());
	}
}
