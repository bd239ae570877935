/*
 * Writes an app-open ad load result into its AppOpenAdManager, or hands an HTTP response to a
 * TaskRunnable. The owner's type depends on kind, and each method casts it, so a callback built
 * with the wrong owner throws ClassCastException.
 */
package callbacks;

import adapi.AdError;

import android.util.Log;

import app.ads.AppOpenAdManager;
import app.adload.AdLoadCallback;

import color.appearance.TaskRunnable;

import java.io.IOException;
import java.util.Date;

import kr.velvivan.webview.MyFirebaseMessagingService;
import kr.velvivan.webview.SplashActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import openad.AppOpenAd;

/**
 * Callback chosen by kind: 12 receives the app-open ad load for AppOpenAdManager, 13 the push
 * service's registration answer and 14 the splash registration answer. The answers are handled
 * on the network thread, where their bodies are read.
 */
public final class TaskCallback implements AdLoadCallback<AppOpenAd>, Callback {
    public final Object owner;
    public final int kind;

    public TaskCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        // The cast holds only for kind 12, whose owner is an AppOpenAdManager.
        AppOpenAdManager manager = (AppOpenAdManager) owner;
        // Stores the same ad in both fields, clears isLoading and records the load time in epoch
        // milliseconds.
        manager.appOpenAd = ad;
        manager.loadingAd = ad;
        manager.isLoading = false;
        manager.loadTimeMillis = new Date().getTime();
        Log.d("---", "App open ad loaded.");
    }

    /**
     * Clears isLoading but leaves appOpenAd as it was, so an earlier loaded ad is kept.
     */
    @Override
    public final void onAdFailedToLoad(AdError error) {
        ((AppOpenAdManager) owner).isLoading = false;
        Log.d("---", "App open ad failed to load: " + error);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Only logs; the owner is not told of the failure.
        Log.w("---", "registration request failed", e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Every kind other than 13 takes the splash branch with TaskRunnable kind 27; run() is
        // called directly, so the response is handled on this same thread.
        if (kind == 13) {
            new TaskRunnable(24, response, (MyFirebaseMessagingService) owner).run();
        } else {
            new TaskRunnable(27, response, (SplashActivity) owner).run();
        }
    }
}
