// Stand-in for an obfuscated Google mediation adapter for AppLovin class (not served): the app-open
// ad loader; it keeps what its ad reports.
package com.google.ads.mediation.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

public final class n_2 implements MaxAdListener {
    /** The ad configuration. */
    public final Object b;
    public MaxAppOpenAd c;
    public MaxAd loadedAd;
    public MaxError loadError;

    public n_2(Object b) {
        this.b = b;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        loadedAd = ad;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        loadError = error;
    }
}
