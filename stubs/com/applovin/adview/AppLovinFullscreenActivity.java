// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.adview;

public final class AppLovinFullscreenActivity {
    /** The last call made. */
    public static Object[] last;

    public static void e(AppLovinFullscreenActivity self, Long value) {
        last = new Object[] {"e", self, value};
    }

    public static void f(AppLovinFullscreenActivity self, com.applovin.impl.p2_2 item) {
        last = new Object[] {"f", self, item};
    }
}
