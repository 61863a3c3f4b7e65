// Stand-in for the RevMob SDK (not served by any registry here): a fullscreen ad. Once received,
// show() puts a plain placeholder dialog over the activity; a click on it is reported, the back
// key closes it.
package com.revmob.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
	private final Activity activity;
	private final RevMobAdsListener listener;
	private boolean received;

	public RevMobFullscreen(Activity activity, RevMobAdsListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void received() {
		received = true;
	}

	public void show() {
		if (!received) {
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText("RevMob");
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.rgb(255, 193, 7));
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(v -> RevMob.post(listener::onRevMobAdClicked));
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.setOnCancelListener(d -> listener.onRevMobAdDismissed());
		dialog.show();
		RevMob.post(listener::onRevMobAdDisplayed);
	}
}
