/*
 * Reacts to full-screen ad events for one of two screens, chosen by kind: 0 treats the owner as
 * the home activity, and any other value treats it as the splash activity. Each event writes the
 * shared "isading" preference: "1" once an ad is shown, and "0" when it fails to show or is
 * dismissed, so other code can tell whether an ad is on screen. Showing also clears the
 * interstitial the owner holds, and on the home screen a dismissal requests the next one.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.SplashActivity;

import app.adload.AdShowError;
import app.interstitial.AdEventListener;
import app.util.Checks;

/**
 * The owner must be a HomeActivity when kind is 0 and a SplashActivity otherwise, or the cast in
 * each callback throws ClassCastException.
 */
public final class AdEventCallback implements AdEventListener {
    public final int kind;
    public final Activity owner;

    public AdEventCallback(Activity adOwner, int i) {
        this.kind = i;
        this.owner = adOwner;
    }

    @Override
    public final void onAdShown() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                PrefManager prefManager = homeActivity.prefManager;
                // The preference manager is checked for null even though putString is called
                // statically, so a missing manager stops the callback before the flag is written.
                Checks.checkNotNull(prefManager);
                // The shown ad is dropped so it is never shown twice.
                PrefManager.putString("isading", "1");
                homeActivity.interstitialAd = null;
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.owner;
                splashActivity.interstitialAd = null;
                // This records that the splash ad really reached the screen, and onAdDismissed
                // reads it later.
                splashActivity.isAdShown = true;
                PrefManager prefManager2 = splashActivity.prefManager;
                Checks.checkNotNull(prefManager2);
                PrefManager.putString("isading", "1");
                return;
        }
    }

    @Override
    public final void onAdFailedToShow(AdShowError adError) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter(adError, "adError");
                HomeActivity homeActivity = (HomeActivity) this.owner;
                PrefManager prefManager = homeActivity.prefManager;
                Checks.checkNotNull(prefManager);
                // The flag goes back to "0" so it does not stay set when no ad reached the screen.
                PrefManager.putString("isading", "0");
                return;
            default:
                Checks.checkNotNullParameter(adError, "adError");
                SplashActivity splashActivity = (SplashActivity) this.owner;
                Log.d("---", "loadInterAds() :: onAdFailedToShowFullScreenContent :: Splash");
                PrefManager prefManager2 = splashActivity.prefManager;
                Checks.checkNotNull(prefManager2);
                PrefManager.putString("isading", "0");
                return;
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                PrefManager prefManager = homeActivity.prefManager;
                Checks.checkNotNull(prefManager);
                PrefManager.putString("isading", "0");
                // A new interstitial is requested right after one is closed, so the next one is
                // ready in time.
                homeActivity.loadInterstitialAd();
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.owner;
                splashActivity.getClass();
                PrefManager prefManager2 = splashActivity.prefManager;
                Checks.checkNotNull(prefManager2);
                PrefManager.putString("isading", "0");
                Log.d("---", "loadInterAds() :: isAdDismissed :: Splash");
                // Both outcomes of this check return, so the flag only decides whether the extra
                // log line is written.
                if (!splashActivity.isAdShown) {
                    Log.d("---", "loadInterAds() :: isAdDismissed ::false :: Splash");
                    return;
                }
                return;
        }
    }
}
