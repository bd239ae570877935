// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl.mediation.ads;

public final class MaxFullscreenAdImpl {
    public static final class b_2 {
        /** The last call made. */
        public static Object[] last;

        public static void d(b_2 self, com.applovin.impl.e3_2 item, com.applovin.mediation.MaxAd ad) {
            last = new Object[] {"d", self, item, ad};
        }

        public static void b(b_2 self, String adUnitId, com.applovin.mediation.MaxError error) {
            last = new Object[] {"b", self, adUnitId, error};
        }
    }
}
