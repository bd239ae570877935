// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.mediation.adapters;

public final class AppLovinAdapterAdViewListener {
    /** The last call made. */
    public static Object[] last;

    public static void a(AppLovinAdapterAdViewListener self, com.applovin.sdk.AppLovinAd ad) {
        last = new Object[] {"a", self, ad};
    }
}
