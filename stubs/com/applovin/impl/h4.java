// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class h4 {
    /** The last call made. */
    public static Object[] last;

    public static void d(h4 self, String text, Runnable task) {
        last = new Object[] {"d", self, text, task};
    }

    public static void a(h4 self, android.view.View view, java.util.List items) {
        last = new Object[] {"a", self, view, items};
    }
}
