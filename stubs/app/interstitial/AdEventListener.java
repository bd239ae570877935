// Stand-in for the ads SDK's full-screen ad event callback (the SDK is not served): called members only.
package app.interstitial;

import app.adload.AdShowError;

public interface AdEventListener {
    void onAdShown();

    void onAdDismissed();

    void onAdFailedToShow(AdShowError error);
}
