// Stand-in for the ads SDK's ad-load callback (the SDK is not served): called members only.
package app.adload;

import adapi.AdError;

public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(AdError error);
}
