// Stand-in for the ads SDK's ad loader (obfuscated ads_mobile_sdk name; the SDK is not served): an
// ad loads when the request's unit key is non-empty and fails when it is empty.
package ads_mobile_sdk;

import adapi.AdError;

import openad.AppOpenAd;

public final class y81 {
    public void a(we job) {
        String unitId = job.task.request.adUnitId;
        if (unitId == null || unitId.isEmpty()) {
            job.callback.onAdFailedToLoad(new AdError(3, "empty ad unit id"));
        } else {
            job.callback.onAdLoaded(new AppOpenAd());
        }
    }
}
