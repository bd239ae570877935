/*
 * Runs one of three splash-time steps chosen by mode: handling a loaded interstitial, handling a
 * failed load, or a web-feature startup step. The splash activity, the ad or error, and a shared
 * string holder arrive as untyped fields whose meaning depends on mode, so the casts in run must
 * match the constructor that was used.
 */
package app.ads;

import adapi.AdError;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;

import app.cronet.TaggedRunnable;

import handlers.IndexedHandler;

import interstitial.InterstitialAd;

import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;
import kr.velvivan.webview.SplashActivity;

import pending.PendingResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import startup.StartupTasks;

import webfeature.WebFeatureBridge;
import webfeature.WebFeatures;

public final class AdLoadRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 for a loaded ad, 1 for a failed load, and any other value for
     * the startup step.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Failure constructor: always yields mode 1, storing the error as payload and the holder as
     * extra.
     */
    public AdLoadRunnable(SplashActivity activity, ObjectRef loadState, AdError adError) {
        this.target = activity;
        this.payload = adError;
        this.extra = loadState;
        this.mode = 1;
    }

    public AdLoadRunnable(Object target, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Log.d("---", "loadInterAds() :: onAdLoaded :: " + "Splash");
                SplashActivity activity = (SplashActivity) this.target;
                InterstitialAd interstitialAd = (InterstitialAd) this.payload;
                activity.interstitialAd = interstitialAd;
                activity.adLoaded = true;
                ((ObjectRef) this.extra).element = "false";
                // A null ad still sets adLoaded to true, but only the splash layout is shown and
                // home opened.
                if (interstitialAd == null) {
                    Log.d("---", "loadInterAds() :: mInterstitialAd -null :: " + "Splash");

                    activity.setContentView(R.layout.activity_splash);
                    activity.openHome();
                    return;
                }
                Log.d("---", "showFULLAds() :: " + "Splash");
                InterstitialAd interstitialAd2 = activity.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.setAdEventCallback(new AdEventCallback(activity, 1));
                }
                PrefManager pm = activity.prefManager;
                Intrinsics.checkNotNull(pm);
                // Marks an ad as in progress; AppOpenAdManager.showAd reads this key and refuses
                // to show while it is "1".
                PrefManager.putString("isading", "1");
                activity.openHome();

                // The ad is shown only after openHome has run, using the splash activity as host.
                InterstitialAd interstitialAd3 = activity.interstitialAd;
                if (interstitialAd3 != null) {
                    interstitialAd3.show(activity);
                    return;
                }
                return;
            // Mode 1 clears the stored ad and the loaded flag, then opens home just as the
            // null-ad path does.
            case 1:
                ((SplashActivity) this.target).interstitialAd = null;
                ((SplashActivity) this.target).adLoaded = false;
                ((ObjectRef) this.extra).element = "false";
                StringBuilder sb = new StringBuilder("loadInterAds() :: onAdFailedToLoad :: ");
                sb.append("Splash");
                // A null error appends the text "null", giving e.g. "...onAdFailedToLoad ::
                // Splashnull".
                sb.append((AdError) this.payload != null ? ((AdError) this.payload).toString() : null);
                Log.d("---", sb.toString());

                ((SplashActivity) this.target).setContentView(R.layout.activity_splash);
                ((SplashActivity) this.target).openHome();

                return;
            // Here target is the host, payload the pending result and extra a Context; prepare
            // runs before the support check.
            default:
                StartupTasks.prepare();
                boolean featureSupported = WebFeatures.feature.isSupported();
                androidx.activity.k_2 host = (androidx.activity.k_2) this.target;
                PendingResult pendingResult = (PendingResult) this.payload;
                // When supported, the bridge gets the result wrapped in an IndexedHandler;
                // otherwise the result is posted to the main thread here.
                if (featureSupported) {
                    WebFeatureBridge.INSTANCE.request(host, new IndexedHandler(pendingResult, 16));
                } else {
                    // Query the default user agent when the host asks for it, then post the result on the main thread.
                    if (host.b) {
                        WebSettings.getDefaultUserAgent(((Context) this.extra).getApplicationContext());
                    }
                    // Posted whether or not the user-agent query ran; the returned agent string is
                    // not kept.
                    new Handler(Looper.getMainLooper()).post(new TaggedRunnable(pendingResult, 26));
                }
        }
    }
}
