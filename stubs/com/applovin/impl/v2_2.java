// Stand-in for an AppLovin SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.applovin.impl;

public final class v2_2 {
    /** The last call made. */
    public static Object[] last;

    public static void j(com.applovin.mediation.MaxAdReviewListener listener, String creativeId, com.applovin.mediation.MaxAd ad) {
        last = new Object[] {"j", listener, creativeId, ad};
    }
}
