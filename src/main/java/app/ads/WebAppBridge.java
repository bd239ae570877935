/*
 * Exposes methods to page JavaScript through @JavascriptInterface. These calls arrive on a WebView
 * background thread, so UI work is handed to the main thread through runOnUiThread or a
 * main-looper Handler, using HomeActionRunnable kinds.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import interstitial.InterstitialAd;

import kr.velvivan.webview.HomeActivity;

public final class WebAppBridge {
    public final HomeActivity activity;

    public WebAppBridge(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @JavascriptInterface
    public final void FullAd() {
        HomeActivity homeActivity = this.activity;
        InterstitialAd interstitialAd = homeActivity.interstitialAd;
        if (interstitialAd != null) {
            // The event callback is attached before showing, so a shown or dismissed ad updates
            // the "isading" flag and a dismissal loads the next ad.
            interstitialAd.setAdEventCallback(new AdEventCallback(homeActivity, 0));
        }
        if (homeActivity.interstitialAd != null) {
            // The ad is shown after 500 ms on the main thread, and the runnable reads the field
            // again then, doing nothing if it was cleared in the meantime.
            new Handler(Looper.getMainLooper()).postDelayed(new HomeActionRunnable(homeActivity, 4), 500L);
        }
    }

    @JavascriptInterface
    public final void Finish() {
        activity.handleExitPress();
    }

    @JavascriptInterface
    public final void closeBottomAD() {
        activity.runOnUiThread(new HomeActionRunnable(activity, 1));
    }

    @JavascriptInterface
    public final void openBottomAD() {
        activity.runOnUiThread(new HomeActionRunnable(activity, 3));
    }

    @JavascriptInterface
    public final void os_pushsound_android() {
        // The settings screen opens after a 100 ms delay on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new HomeActionRunnable(activity, 0), 100L);
    }

    @JavascriptInterface
    public final void progressGone() {
    }
}
