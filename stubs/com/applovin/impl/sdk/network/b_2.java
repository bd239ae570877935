// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk.network;

public final class b_2 {
    /** The last call made. */
    public static Object[] last;

    public static void e(b_2 self, d_2 request, com.applovin.sdk.AppLovinPostbackListener listener) {
        last = new Object[] {"e", self, request, listener};
    }
}
