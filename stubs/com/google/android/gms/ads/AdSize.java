// Stand-in for AdMob's AdSize (not served here): the one size the game asks for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
