// Stand-in for an AppLovin SDK class (not served): loads when its ad unit id is non-empty.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxAppOpenAd {
    public final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Answers inside loadAd; AppLovin's answers later.
        if (adUnitId != null && !adUnitId.isEmpty()) {
            listener.onAdLoaded(new MaxAd() {
            });
        } else {
            listener.onAdLoadFailed(adUnitId, new MaxError() {
            });
        }
    }
}
