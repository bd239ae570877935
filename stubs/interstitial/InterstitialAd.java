// Stand-in for the ads SDK's interstitial (the SDK is not served): it loads when its unit key is
// non-empty and fails to load when it is empty; show reports the ad shown and then dismissed, as
// if the user closed it at once.
package interstitial;

import adapi.AdError;
import adapi.AdRequest;

import android.app.Activity;

import app.adload.AdLoadCallback;
import app.interstitial.AdEventListener;

public final class InterstitialAd {
    private AdEventListener listener;

    public static void load(AdRequest request, AdLoadCallback<? super InterstitialAd> callback) {
        if (request.adUnitId == null || request.adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new AdError(1, "Invalid request: empty ad unit id"));
        } else {
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void setAdEventCallback(AdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShown();
            listener.onAdDismissed();
        }
    }
}
