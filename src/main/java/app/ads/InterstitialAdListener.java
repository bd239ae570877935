/*
 * Listens to the app-open ad held by an AppOpenAdManager. Whether the ad is dismissed or fails to
 * show, it clears the manager's ad, its pending load and its showing flag, tells the not-ready
 * callback, and starts loading the next ad for the same activity. A shown event changes nothing.
 */
package app.ads;

import android.app.Activity;

import app.adload.AdShowError;
import app.interstitial.AdEventListener;
import app.util.Checks;

public final class InterstitialAdListener implements AdEventListener {
    public final Activity activity;
    public final AdNotReadyCallback onDismiss;
    public final AppOpenAdManager owner;

    public InterstitialAdListener(AppOpenAdManager appOpenAdManager, AdNotReadyCallback adNotReadyCallback, Activity activity) {
        this.owner = appOpenAdManager;
        this.onDismiss = adNotReadyCallback;
        this.activity = activity;
    }

    public final void onAdDismissed() {
        AppOpenAdManager appOpenAdManager = this.owner;
        // The fields are cleared before the callback and the reload run, so both see a manager
        // that holds no ad and is not showing.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.loadingAd = null;
        appOpenAdManager.isShowing = false;
        this.onDismiss.onAdNotReady();
        appOpenAdManager.loadAd(this.activity);
    }

    public final void onAdFailedToShow(AdShowError adError) {
        Checks.checkNotNullParameter(adError, "adError");
        AppOpenAdManager appOpenAdManager = this.owner;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.loadingAd = null;
        appOpenAdManager.isShowing = false;
        this.onDismiss.onAdNotReady();
        appOpenAdManager.loadAd(this.activity);
    }

    public final void onAdShown() {
    }
}
