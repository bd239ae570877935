// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class p8 {
    /** The last call made. */
    public static Object[] last;

    public static void b(android.webkit.WebView webView, String text, u4 item) {
        last = new Object[] {"b", webView, text, item};
    }
}
