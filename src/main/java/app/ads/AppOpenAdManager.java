package app.ads;

import ads_mobile_sdk.aq0;
import ads_mobile_sdk.gd2;
import ads_mobile_sdk.lj2;
import ads_mobile_sdk.ta0;
import ads_mobile_sdk.we;
import ads_mobile_sdk.x80;
import ads_mobile_sdk.y81;

import adapi.AdRequest;
import adapi.AdRequestBuilder;

import config.AdKeys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import kotlin.Lazy;

import callbacks.TaskCallback;

import java.util.Date;

import kr.velvivan.webview.MyApplication;
import kr.velvivan.webview.PrefManager;

import openad.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * 앱 오프닝 광고 로딩 및 표시 전용 클래스
 */
public final class AppOpenAdManager{

    /**
     * The loaded ad waiting to be shown; null when none is available.
     */
    public AppOpenAd appOpenAd;
    public AppOpenAd loadingAd;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTimeMillis;

    public final MyApplication application;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    /** Load an app open ad. */
    public final void loadAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The key is read from preferences only while it is still empty, so a later stored value
        // does not replace a key already set.
        if(AdKeys.openAdKey.equals("")) {
            PrefManager pm = application.prefManager;
            Intrinsics.checkNotNull(pm);
            AdKeys.openAdKey = PrefManager.getString("ad_openad_key");
        }

// Do not load ad if there is an unused ad or one is already loading.

        if (this.isLoading || (this.appOpenAd != null && new Date().getTime() - this.loadTimeMillis < 14400000)) {
            return;
        }

        // Set before building the request so a second call during loading returns early instead of
        // starting another load.
        isLoading = true;

        PrefManager pm = application.prefManager;
        Intrinsics.checkNotNull(pm);
        boolean umpConsentGiven = PrefManager.getBoolean("UMPC");
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(AdKeys.openAdKey);

        // Without stored consent the request carries npa=1 in its extras.
        if(!umpConsentGiven) {

                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequestBuilder.addNetworkExtras(extras);

        }
        AdRequest request = adRequestBuilder.build();
            // Create the callback before loading the ad.
            TaskCallback loadCallback = new TaskCallback(this, 12);

            // Build the app open load task from the ads SDK components and hand it to the SDK's loader.
            Lazy component = aq0.c;
            y81 loader = (y81) ((x80) component.getValue()).t2.get();
            x80 sdkComponent = ((x80) component.getValue()).c;
            lj2 format = lj2.APP_OPEN;
            Boolean flagOff = Boolean.FALSE;
            gd2 loadTask = (gd2) new ta0(sdkComponent, request, request, format, flagOff, flagOff).i.get();
            loader.a(new we(loadTask, loadCallback, null));

    }


    /** Show the ad if one isn't already shown. */
    public final void showAd(Activity activity, AdNotReadyCallback callback) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        if (this.isShowing) {
            Log.d("---", "The app open ad is already showing.");
            return;
        }

// If the app open ad is not available yet, invoke the callback then load the ad.
        if(appOpenAd==null){
            Log.d("---", "The app open ad is not ready yet.");
            callback.onAdNotReady();
            this.loadAd(activity);
            return;
        }

        // An ad 4 hours old or older is treated like a missing one: the caller is told it is not
        // ready and a fresh load starts.
        if (new Date().getTime() - this.loadTimeMillis >= 14400000) {
            Log.d("---", "The app open ad is not ready yet.");
            callback.onAdNotReady();
            this.loadAd(activity);
            return;
        }

        // Never show the app open ad over the splash screen.
        String act = activity.toString();
        // Matched case-sensitively on the activity's toString, so any activity whose description
        // contains SplashActivity is skipped.
        boolean bool = act != null && StringsKt.indexOf(act, "SplashActivity", 0, false) == -1;
        if (!bool) {
            Log.d("---", "The app open ad is not this activity.");
            return;
        }

        PrefManager pm = application.prefManager;
        Intrinsics.checkNotNull(pm);
        // "isading" equal to "1" marks a full-screen ad shown elsewhere, so the open ad is held
        // back.
        if(PrefManager.getString("isading").equals("1")) {
            Log.d("---", "is showing ad anywhere ");
            return;
        }

        Log.d("---", "Will show ad.");

        AppOpenAd appOpenAd = this.appOpenAd;
        Intrinsics.checkNotNull(appOpenAd);
        appOpenAd.setAdEventCallback(new InterstitialAdListener(this, callback, activity));
        // Marked as showing before show() so a repeat call while it is on screen returns at the
        // first check.
        this.isShowing = true;
        AppOpenAd appOpenAd2 = this.appOpenAd;
        Intrinsics.checkNotNull(appOpenAd2);
        appOpenAd2.show(activity);

    }

}
