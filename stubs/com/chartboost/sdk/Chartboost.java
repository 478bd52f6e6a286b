// Stand-in for the Chartboost SDK (this old API is not served, and no ad network is here): it logs caching
// and the activity's lifecycle, and shows a plain full-screen placeholder whose dismissal the delegate hears.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static Activity activity;
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity host, String appId, String appSignature) {
		activity = host;
		Log.i(TAG, "start");
	}

	public static void setDelegate(ChartboostDelegate listener) {
		delegate = listener;
	}

	public static void onCreate(Activity host) { Log.i(TAG, "onCreate"); }
	public static void onStart(Activity host) { Log.i(TAG, "onStart"); }
	public static void onResume(Activity host) { Log.i(TAG, "onResume"); }
	public static void onPause(Activity host) { Log.i(TAG, "onPause"); }
	public static void onStop(Activity host) { Log.i(TAG, "onStop"); }
	public static void onDestroy(Activity host) { Log.i(TAG, "onDestroy"); }

	/**
	 * In this stub, caching only logs; the real SDK fetches an ad for the location, so a show here
	 * never depends on an earlier cache.
	 */
	public static void cacheInterstitial(String location) { Log.i(TAG, "cache interstitial at " + location); }
	public static void cacheRewardedVideo(String location) { Log.i(TAG, "cache rewarded video at " + location); }

	public static void showInterstitial(final String location) {
		show("interstitial", location, () -> delegate.didDismissInterstitial(location));
	}

	public static void showMoreApps(final String location) {
		show("more apps", location, () -> delegate.didDismissMoreApps(location));
	}

	private static void show(String what, String location, Runnable dismissed) {
		Log.i(TAG, "show " + what + " at " + location);
		Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black);
		placeholder.setTitle("Chartboost " + what + " at " + location);
		placeholder.setOnDismissListener(dialog -> dismissed.run());
		placeholder.show();
	}
}
