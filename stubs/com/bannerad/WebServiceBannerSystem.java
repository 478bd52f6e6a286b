// Stand-in for the web banner service (not served here): it logs the settings the game gives it.
package com.bannerad;

import android.app.Activity;
import android.util.Log;

public class WebServiceBannerSystem {
	private static final String TAG = "WebServiceBannerSystem";
	private final Activity activity;

	public WebServiceBannerSystem(Activity activity) {
		this.activity = activity;
	}

	public String getPackageName() {
		return activity.getPackageName();
	}

	public void initInterstitial() {
		Log.i(TAG, "interstitial for " + getPackageName());
	}

	public void setInterstitialLandscape() {
		Log.i(TAG, "landscape");
	}

	public void setRepeat(boolean repeat) {
		Log.i(TAG, "repeat " + repeat);
	}

	public void setRepeatTime(int seconds) {
		Log.i(TAG, "repeat every " + seconds + " s");
	}
}
