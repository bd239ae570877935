// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class n8 {
    /** The last call made. */
    public static Object[] last;

    public static void g(n8 self, com.applovin.impl.sdk.network.e_2 request, com.applovin.sdk.AppLovinPostbackListener listener) {
        last = new Object[] {"g", self, request, listener};
    }
}
