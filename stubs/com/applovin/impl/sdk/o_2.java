// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk;

public final class o_2 {
    /** The last call made. */
    public static Object[] last;

    public static void a(o_2 self, Long value, Object item) {
        last = new Object[] {"a", self, value, item};
    }
}
