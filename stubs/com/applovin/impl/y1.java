// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class y1 {
    /** The last call made. */
    public static Object[] last;

    public static void m(y1 self, b_2 item, u4 task) {
        last = new Object[] {"m", self, item, task};
    }
}
