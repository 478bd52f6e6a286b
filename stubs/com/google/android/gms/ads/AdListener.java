// Stand-in for AdMob's AdListener (not served here): it hears how an ad load ended.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
