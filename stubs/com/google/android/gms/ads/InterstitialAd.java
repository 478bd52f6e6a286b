// Stand-in for AdMob's interstitial (not served here): show() puts the loaded ad on screen as a plain
// full-screen placeholder and uses it up.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "load interstitial " + adUnitId);
		request.answer(context, listener, () -> loaded = true);
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i("AdMob", "show interstitial");
			Dialog placeholder = new Dialog(context, android.R.style.Theme_Black);
			placeholder.setTitle("AdMob interstitial");
			placeholder.show();
		}
	}
}
