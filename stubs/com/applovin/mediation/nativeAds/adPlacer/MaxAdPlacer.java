// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.mediation.nativeAds.adPlacer;

public final class MaxAdPlacer {
    /** The last call made. */
    public static Object[] last;

    public static void a(MaxAdPlacer self, int value) {
        last = new Object[] {"a", self, value};
    }
}
