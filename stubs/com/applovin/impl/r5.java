// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class r5 {
    /** The last call made. */
    public static Object[] last;

    public static void e(r5 self, f5 item, e5.a_2 listener) {
        last = new Object[] {"e", self, item, listener};
    }
}
