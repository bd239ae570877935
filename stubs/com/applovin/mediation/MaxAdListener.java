// Stand-in for an AppLovin SDK interface (not served): the load callbacks the stand-in ads make.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
