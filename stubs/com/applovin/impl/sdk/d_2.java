// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk;

public final class d_2 {
    /** The last call made. */
    public static Object[] last;

    public static final class b_2 {
    }

    public static void a(d_2 self, com.applovin.impl.sdk.ad.b_2 ad, d_2.b_2 listener) {
        last = new Object[] {"a", self, ad, listener};
    }
}
