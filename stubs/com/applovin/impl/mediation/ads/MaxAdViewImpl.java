// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.mediation.ads;

public final class MaxAdViewImpl {
    /** The last call made. */
    public static Object[] last;

    public static void l(MaxAdViewImpl self, a_2.a_3 item, com.applovin.impl.i_2 info) {
        last = new Object[] {"l", self, item, info};
    }
}
