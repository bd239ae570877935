// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk;

public final class j_2 {
    /** The last call made. */
    public static Object[] last;

    public static final class a_2 {
    }

    public static void b(j_2.a_2 self, int value) {
        last = new Object[] {"b", self, value};
    }
}
