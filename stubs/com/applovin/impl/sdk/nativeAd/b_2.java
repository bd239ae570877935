// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk.nativeAd;

public final class b_2 {
    /** The last call made. */
    public static Object[] last;

    public static void e(b_2 self, AppLovinNativeAdImpl ad) {
        last = new Object[] {"e", self, ad};
    }
}
