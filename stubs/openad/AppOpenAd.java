// Stand-in for the ads SDK's app-open ad (the SDK is not served): show reports the ad shown and
// then dismissed, as if the user closed it at once.
package openad;

import android.app.Activity;

import app.interstitial.AdEventListener;

public final class AppOpenAd {
    private AdEventListener listener;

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
