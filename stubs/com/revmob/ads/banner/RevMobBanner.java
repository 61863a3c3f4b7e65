// Stand-in for the RevMob SDK (not served by any registry here): a banner view, a plain placeholder
// once received. It is displayed when it is received and on screen; a click on it is reported.
package com.revmob.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

public class RevMobBanner extends TextView {
	private final RevMobAdsListener listener;
	private boolean received;

	public RevMobBanner(Activity activity, RevMobAdsListener listener) {
		super(activity);
		this.listener = listener;
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 193, 7));
		setGravity(Gravity.CENTER);
		setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
		setOnClickListener(v -> {
			if (received) {
				RevMob.post(listener::onRevMobAdClicked);
			}
		});
	}

	public void received() {
		received = true;
		setText("RevMob");
		displayIfOnScreen();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		displayIfOnScreen();
	}

	private void displayIfOnScreen() {
		if (received && isAttachedToWindow()) {
			RevMob.post(listener::onRevMobAdDisplayed);
		}
	}
}
