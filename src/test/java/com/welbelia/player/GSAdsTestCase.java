package com.welbelia.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the wrapper as Android does and lets a test play the game's and the player's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class GSAdsTestCase {

	protected ActivityController<GSGameWrapperActivity> controller;
	protected GSGameWrapperActivity activity;

	@Before
	public void startActivity() {
		// Lines logged by an earlier test would add to this test's counts.
		ShadowLog.clear();
		// setup runs create, start, postCreate, resume and visible, as Android does at launch.
		controller = Robolectric.buildActivity(GSGameWrapperActivity.class).setup();
		activity = controller.get();
	}

	protected static void idle() {
		// Runs every callback posted to the main looper so far; the networks deliver loads, shows
		// and clicks only there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void goOffline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, every later connectivity check fails.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** How many log lines under the tag hold the text. */
	protected static long logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
	}

	/** The player clicks the ad in the dialog shown last. */
	protected static void clickDialogAd() {
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
	}

	protected ViewGroup gameView() {
		// The wrapper's FrameLayout, the first child of the content view.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
