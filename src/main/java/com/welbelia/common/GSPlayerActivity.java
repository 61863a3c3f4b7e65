package com.welbelia.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base activity of the player; the ad providers reach the running activity only through Instance.
 */
public class GSPlayerActivity extends Activity {

	public static GSPlayerActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every create overwrites it, so Instance is the activity created last.
		Instance = this;
	}

}
