// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class g1_2 {
    /** The last call made. */
    public static Object[] last;

    public static void b(g1_2 self, h1_2 item, listeners.ResultListener listener) {
        last = new Object[] {"b", self, item, listener};
    }

    public static void a(g1_2 self, java.util.List items, listeners.ResultListener listener) {
        last = new Object[] {"a", self, items, listener};
    }
}
