/*
 * Receives the result of an interstitial load for the home activity and, acting as the not-ready
 * callback, records that the home screen may open. A loaded ad is stored on the activity, where
 * WebAppBridge and HomeActionRunnable pick it up, and a failed load clears it so that an old ad is
 * not shown.
 */
package app.ads;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.PrefManager;

import adapi.AdError;
import app.adload.AdLoadCallback;
import interstitial.InterstitialAd;
import app.util.Checks;

public final class HomeAdCallback implements AdLoadCallback, AdNotReadyCallback {
    public final HomeActivity activity;

    public HomeAdCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAdLoaded(Object obj) {
        // The cast throws ClassCastException if the loader delivers anything other than an
        // InterstitialAd.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        Checks.checkNotNullParameter(interstitialAd, "interstitialAd");
        this.activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        Checks.checkNotNullParameter(adError, "adError");
        HomeActivity homeActivity = this.activity;
        homeActivity.interstitialAd = null;
        homeActivity.getClass();
    }

    @Override
    public void onAdNotReady() {
        HomeActivity homeActivity = this.activity;
        // Both the in-memory field and the stored "homeopen" preference are set to "1".
        homeActivity.homeOpenFlag = "1";
        PrefManager prefManager = homeActivity.prefManager;
        Checks.checkNotNull(prefManager);
        PrefManager.putString("homeopen", "1");
    }
}
