/*
 * Runs one splash-screen step chosen by action: choosing between the app open ad and the
 * interstitial, initializing the ads SDK, closing the task's activities, or initializing the
 * TikTok SDK. Each instance is bound to one SplashActivity and performs a single step per run.
 */
package app.ads;

import adapi.AdRequestConfig;
import adapi.ConfigOption;
import adapi.ContentRating;

import adconfig.AdConfig;

import adinit.InitConfig;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import color.appearance.TaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;

import kr.velvivan.webview.MyApplication;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;
import kr.velvivan.webview.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

import startup.StartupFlags;

public final class SplashRunnable implements Runnable {
    /**
     * 0 chooses the ad path, 1 initializes ads, 2 finishes the task, and any other value
     * initializes TikTok.
     */
    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = this.activity;
                Intrinsics.checkNotNull(splashActivity.prefManager);

                // Example: key "abc" with splash flag "N" takes the interstitial path, while the
                // same key with "Y" schedules the app open path; an empty key always takes the
                // interstitial path.
                if (PrefManager.getString("ad_openad_key").equals("") || !PrefManager.getString("ad_openad_splash").equals("Y")) {
                    Log.d("---", "ad_openad_key NULL or N2:: SPLASH");
                    Intrinsics.checkNotNull(splashActivity.prefManager);
                    PrefManager.putString("homeopen", "1");
                    splashActivity.loadInterstitialAd();
                    return;
                }
                Application application = splashActivity.getApplication();
                // If the application is not a MyApplication, the delayed task receives null.
                MyApplication myApplication = application instanceof MyApplication ? (MyApplication) application : null;
                // The app open step starts one second later on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(
                        25, myApplication, splashActivity), 1000L);
                return;

            case 1:
                Context context = this.activity;
                // When this flag is set, this step performs no ads initialization.
                if (StartupFlags.skipAdsInit) {
                    return;
                }

                String string = context.getString(R.string.ad_ump_id);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Bundle extras = new Bundle();
                ContentRating rating = ContentRating.MAX_AD_CONTENT_RATING_UNSPECIFIED;
                String[] strArr = {"YOUR_TEST_DEVICE_ID"};
                ArrayList arrayList = new ArrayList(Arrays.asList(strArr));
                ConfigOption option = ConfigOption.DEFAULT;
                AdRequestConfig config = new AdRequestConfig(rating, arrayList, option);
                // Combines the string from ad_ump_id, an unspecified content rating, a one-entry
                // test device list, the default option and an empty extras bundle.
                InitConfig initConfig = new InitConfig(string, config, extras);
                EmptyAdListener initListener = new EmptyAdListener();

                AdConfig.initialize(context, initConfig, initListener);

                return;
                
            case 2:
                // Finishes this activity and those below it in the same task.
                this.activity.finishAffinity();
                return;
            // Every action other than 0, 1 and 2 lands here.
            default:
                this.activity.initTikTokSdk();
        }
    }

}
