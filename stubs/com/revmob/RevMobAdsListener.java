// Stand-in for the RevMob SDK (not served by any registry here): the callbacks that an app overrides.
package com.revmob;

public abstract class RevMobAdsListener {
	public void onRevMobSessionIsStarted() {
	}

	public void onRevMobSessionNotStarted(String message) {
	}

	public void onRevMobAdReceived() {
	}

	public void onRevMobAdNotReceived(String message) {
	}

	public void onRevMobAdDisplayed() {
	}

	public void onRevMobAdDismissed() {
	}

	public void onRevMobAdClicked() {
	}
}
