// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class a1_2 {
    /** The last call made. */
    public static Object[] last;

    public static void b(a1_2 self, w0_2 item, android.app.Activity activity) {
        last = new Object[] {"b", self, item, activity};
    }
}
