// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class g2_2 {
    /** The last call made. */
    public static Object[] last;

    public static void b(g2_2 self, f2_2 item, java.util.List items) {
        last = new Object[] {"b", self, item, items};
    }
}
