// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.sdk.ad;

public final class b_2 {
    /** The last call made. */
    public static Object[] last;

    public static Object s(b_2 self, android.view.MotionEvent event, com.applovin.impl.j5 item) {
        last = new Object[] {"s", self, event, item};
        return null;
    }
}
