/*
 * Receives the outcome of the splash screen's ad load and moves it onto the activity's UI thread,
 * handing the shared loadState holder to an AdLoadRunnable in either case.
 */
package app.ads;

import adapi.AdError;
import app.adload.AdLoadCallback;
import kotlin.jvm.internal.Ref;
import kr.velvivan.webview.SplashActivity;

/** The splash interstitial's load callback: each outcome is handed to the UI thread. */
public final class SplashAdCallback implements AdLoadCallback<Object> {
    public final SplashActivity activity;
    public final Ref.ObjectRef loadState;

    public SplashAdCallback(SplashActivity activity, Ref.ObjectRef loadState) {
        this.activity = activity;
        this.loadState = loadState;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.runOnUiThread(new AdLoadRunnable(activity, ad, loadState, 0));
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        // A failure uses a different AdLoadRunnable constructor, which takes the error and no ad.
        activity.runOnUiThread(new AdLoadRunnable(activity, loadState, error));
    }
}
