// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class u4 {
    /** The last call made. */
    public static Object[] last;

    public static final class b_2 {
    }

    public static void a(u4 self, java.util.concurrent.Executor executor, u4.b_2 item) {
        last = new Object[] {"a", self, executor, item};
    }
}
