// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class n7 {
    /** The last call made. */
    public static Object[] last;

    public static void b(com.applovin.impl.sdk.l_2 sdk, String text, com.applovin.impl.sdk.ad.b_2 ad) {
        last = new Object[] {"b", sdk, text, ad};
    }
}
