// Stand-in for the Chartboost SDK's delegate (this old API is not served): it hears a dismissed ad's location.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didDismissInterstitial(String location) {
	}

	public void didDismissMoreApps(String location) {
	}

	public void didDismissRewardedVideo(String location) {
	}
}
