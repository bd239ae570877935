// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.adview;

public final class a_2 {
    /** The last call made. */
    public static Object[] last;

    public static void q(a_2 self, int value) {
        last = new Object[] {"q", self, value};
    }

    public static void a(a_2 self, android.view.MotionEvent event) {
        last = new Object[] {"a", self, event};
    }

    public static void s(a_2 self, android.webkit.WebView webView) {
        last = new Object[] {"s", self, webView};
    }

    public static void o(a_2 self, com.applovin.sdk.AppLovinAd ad) {
        last = new Object[] {"o", self, ad};
    }

    public static void n(a_2 self, String first, String second) {
        last = new Object[] {"n", self, first, second};
    }
}
