// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk;

public final class AppLovinAdServiceImpl {
    /** The last call made. */
    public static Object[] last;

    public static void f(AppLovinAdServiceImpl self, com.applovin.sdk.AppLovinAd ad, com.applovin.sdk.AppLovinAdLoadListener listener) {
        last = new Object[] {"f", self, ad, listener};
    }

    public static void b(AppLovinAdServiceImpl self, AppLovinError error, com.applovin.sdk.AppLovinAdLoadListener listener) {
        last = new Object[] {"b", self, error, listener};
    }
}
