/*
 * Defers one of 28 numbered actions, or a default one, as a Runnable: the constructor stores a
 * kind, a target and a payload, and run casts both to the types that kind expects and performs the
 * action. The actions include network callbacks that log, trace or post to queues, calls into ad
 * and analytics libraries, a delayed post on the main looper, and splash-screen steps that parse a
 * server answer with Gson and store its values through PrefManager. Each case reads its target and
 * payload only when run executes, so a mismatched type fails with ClassCastException then.
 */
package color.appearance;

import app.ads.SplashRunnable;
import app.cronet.CallbackRunnable;
import app.cronet.ChannelStream;
import app.cronet.ExecutorQueue;
import app.cronet.FinishedRequestInfo;
import app.cronet.RequestObserver;
import app.cronet.StreamState;
import app.cronet.TaggedDispatcher;
import app.cronet.UploadTask;

import ads_mobile_sdk.dp1;
import ads_mobile_sdk.ja2;
import ads_mobile_sdk.ps2;
import ads_mobile_sdk.r33;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.tasks.OnSuccessListener;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.p2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.TTAppEventLogger;

import com.google.gson.Gson;

import java.io.IOException;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.velvivan.webview.MyApplication;
import kr.velvivan.webview.MyFirebaseMessagingService;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;
import kr.velvivan.webview.SplashActivity;
import kr.velvivan.webview.parseServerInfo;

import messages.QueuedMessage;

import messaging.MessageHandler;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.Checks;
import kotlin.jvm.internal.Ref;

import tasks.ContextRunnable;
import tasks.OrderedTaskQueue;


import tracing.TraceHelper;

// Runs one of several deferred actions, chosen by kind, on a target with a payload.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ColorAdaptation) target).applyTypeface((Typeface) payload);
                return;
            case 1:
                // An exception from the observer is logged under the wrapper's tag and goes no
                // further, so it never leaves run.
                RequestObserver requestObserver = (RequestObserver) target;
                FinishedRequestInfo requestInfo = (FinishedRequestInfo) payload;
                try {
                    requestObserver.onRequestFinished(requestInfo);
                    return;
                } catch (Exception e) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e);
                    return;
                }
            case 2:
                UploadTask uploadTask = (UploadTask) payload;
                // The section name includes the target string, and the section is closed on both
                // the normal and the throwing path.
                TraceHelper.beginSection("JavaUploadDataSinkBase#executeOnExecutor " + ((String) target) + " running callback");
                try {
                    uploadTask.run();
                } catch (Throwable error) {
                    // If closing the section fails while an upload error is already in flight,
                    // that second failure is attached as suppressed, so the upload error is the
                    // one rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
                Trace.endSection();
                return;
            case 3:
                ChannelStream channelStream = (ChannelStream) target;
                // The redirect URL and the callback queue are read from the stream when the task
                // runs, not when it was built, and the callback is posted with kind 2 under the
                // name onRedirectReceived.
                String path = channelStream.pendingRedirectUrl;
                ExecutorQueue executorQueue = channelStream.callbackQueue;
                // getClass() on a null reference throws NullPointerException, so this call and the
                // ones in kinds 4, 20 and 21 stop the task early when their object is null.
                executorQueue.getClass();
                executorQueue.post(new CallbackRunnable(executorQueue, (StreamState) payload, path, 2), "onRedirectReceived");
                return;
            case 4:
                ChannelStream stream = (ChannelStream) target;
                stream.getClass();
                // The read is dispatched as a new UploadTask of kind 2 that wraps the stream and
                // the dispatcher from the payload.
                stream.dispatch("read", new UploadTask(stream, (TaggedDispatcher) payload, 2));
                return;
            // Kinds 5 to 19 pass the target and the payload, cast to the parameter types, straight
            // to methods of the lifecycle, ad and analytics libraries.
            case 5:
                DispatchQueue.a((DispatchQueue) target, (Runnable) payload);
                return;
            case 6:
                dp1.a((dp1) target, (String) payload);
                return;
            case 7:
                ((ps2) target).b((ja2) payload);
                return;
            case 8:
                r33.a((Integer) target, (Runnable) payload);
                return;
            case 9:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) target, (Long) payload);
                return;
            case 10:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) target, (p2_2) payload);
                return;
            case 11:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) payload);
                return;
            case 12:
                com.applovin.impl.adview.a_2.s((com.applovin.impl.adview.a_2) target, (WebView) payload);
                return;
            case 13:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) target, (AppLovinAd) payload);
                return;
            case 14:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target, (AppLovinNativeAdImpl) payload);
                return;
            case 15:
                ImageViewUtils.b((ImageView) target, (Bitmap) payload);
                return;
            case 16:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) payload);
                return;
            case 17:
                TTAppEventLogger.b((TikTokBusinessSdk.TTInitCallback) target, (AtomicBoolean) payload);
                return;
            case 18:
                TTAppEventLogger.e((TTAppEventLogger) target, (List) payload);
                return;
            case 19:
                TTAppEventLogger.a((TTAppEventLogger) target, (TTAppEventLogger.FlushReason) payload);
                return;
            case 20:
                Runnable runnable = (Runnable) payload;
                OrderedTaskQueue queue = (OrderedTaskQueue) target;
                queue.getClass();
                // runNext sits in finally so that the queue moves on to its next task even when
                // this one throws, and the exception still leaves run afterwards.
                try {
                    runnable.run();
                    return;
                } finally {
                    queue.runNext();
                }
            case 21:
                ((ProfileInstallerInitializer) target).getClass();
                // From API 28 an asynchronous main-looper Handler is used, whose messages are not
                // held back by sync barriers; older versions use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Delay the work by a random 5 to 6 seconds.
                int delay = new Random().nextInt(Math.max(1000, 1));
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the ContextRunnable of
                // kind 1 runs 5000 to 5999 ms after this task.
                handler.postDelayed(new ContextRunnable((Context) payload, 1), delay + 5000);
                return;
            case 22:
                ((MessageHandler) target).handle((QueuedMessage) payload);
                return;
            case 23:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                // Passing false tells the job scheduler that the job is done and should not be
                // rescheduled.
                jobInfoSchedulerService.jobFinished((JobParameters) payload, false);
                return;
            case 24:
                Response response = (Response) target;
                ResponseBody body = response.body();
                // A response without a body gives a null JSON string to Gson, which then answers
                // null, as it does for an empty body: that answer counts as one with no fields.
                String json;
                // The body is read whole in one call, and if reading fails the warning is logged
                // and nothing is stored.
                try {
                    json = body != null ? body.string() : null;
                } catch (IOException e) {
                    Log.w("---", "Reading the registration answer failed", e);
                    return;
                }
                parseServerInfo serverInfo = new Gson().fromJson(json, parseServerInfo.class);
                if (serverInfo == null) {
                    serverInfo = new parseServerInfo();
                }
                Checks.checkNotNull(MyFirebaseMessagingService.getToken((MyFirebaseMessagingService) payload));
                // A null web message is stored as an empty string, so a successful read always
                // writes a string under this key.
                PrefManager.putString("api_gcm_status", serverInfo.getWebMsg() != null ? serverInfo.getWebMsg() : "");
                return;
            case 25:
                final SplashActivity splashActivity = (SplashActivity) payload;
                MyApplication myApplication = (MyApplication) target;
                // A null target passes the cast without error and reaches this check, and the main
                // layout is then shown and home opened with no ad step.
                if (myApplication == null) {
                    Log.d("---", "Failed to cast application to MyApplication.");
                    splashActivity.setContentView(R.layout.activity_main);
                    splashActivity.openHome();
                    return;
                }
                // Without a loading app-open ad the flag is stored and the interstitial loaded.
                // Home opens directly only when an app-open ad is loading.
                if (myApplication.appOpenAdManager.loadingAd == null) {
                    Log.d("---", "ad_openad_key NULL or N1 :: SPLASH");
                    Checks.checkNotNull(splashActivity.prefManager);
                    PrefManager.putString("homeopen", "1");
                    splashActivity.loadInterstitialAd();
                    return;
                }
                splashActivity.openHome();
                return;
            case 26:
                final Ref.ObjectRef holder = (Ref.ObjectRef) target;
                // The holder's element is read when the task runs, so a value written into it
                // after scheduling is the one that decides the outcome.
                Log.d("---", "check 10second::  SPLASH" + ((String) holder.element));
                SplashActivity waitingActivity = (SplashActivity) payload;
                // Home is opened only if no interstitial is stored, none has loaded and the holder
                // value equals "yes". In every other case this task does nothing.
                if (waitingActivity.interstitialAd == null && !waitingActivity.adLoaded && Checks.areEqual(holder.element, "yes")) {
                    Log.d("---", "over loaod ad ::  SPLASH" + ((String) holder.element));
                    waitingActivity.setContentView(R.layout.activity_main);
                    waitingActivity.openHome();
                    return;
                }
                return;
            case 27:
                Response configResponse = (Response) target;
                ResponseBody configBody = configResponse.body();
                String configJson;
                try {
                    configJson = configBody != null ? configBody.string() : null;
                } catch (IOException e) {
                    Log.w("---", "Reading the registration answer failed", e);
                    return;
                }
                // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here
                // and ends run before any preference is written.
                parseServerInfo config = new Gson().fromJson(configJson, parseServerInfo.class);
                // No body or an empty one parses to null: it counts as an answer with no keys.
                if (config == null) {
                    config = new parseServerInfo();
                }
                SplashActivity configActivity = (SplashActivity) payload;
                // Each of the six ad keys is written on every answer, with an empty string
                // standing for a value the server left out.
                if (config.getAdFullKey() == null) {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_full_key", "");
                } else {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_full_key", config.getAdFullKey());
                }
                if (config.getAdBannerKey() == null) {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_banner_key", "");
                } else {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_banner_key", config.getAdBannerKey());
                }
                if (config.getAdNativeKey() == null) {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_native_key", "");
                } else {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_native_key", config.getAdNativeKey());
                }
                if (config.getAdPushfullKey() == null) {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_pushfull_key", "");
                } else {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_pushfull_key", config.getAdPushfullKey());
                }
                if (config.getAdOpenadKey() == null) {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_openad_key", "");
                } else {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_openad_key", config.getAdOpenadKey());
                }
                if (config.getAdOpenadSplash() == null) {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_openad_splash", "");
                } else {
                    Checks.checkNotNull(configActivity.prefManager);
                    PrefManager.putString("ad_openad_splash", config.getAdOpenadSplash());
                }
                // Unlike the ad keys, the three tikb values are skipped rather than checked when
                // the activity has no prefManager, and a null value is stored as an empty string.
                String tikbAppid = config.getTikbAppid();
                if (configActivity.prefManager != null) {
                    PrefManager.putString("tikb_appid", tikbAppid != null ? tikbAppid : "");
                }
                String tikbKey = config.getTikbKey();
                if (configActivity.prefManager != null) {
                    PrefManager.putString("tikb_key", tikbKey != null ? tikbKey : "");
                }
                String tikbStoreid = config.getTikbStoreid();
                if (configActivity.prefManager != null) {
                    PrefManager.putString("tikb_storeid", tikbStoreid != null ? tikbStoreid : "");
                }
                // runOnUiThread runs the step at once when already on the UI thread and otherwise
                // posts it, so it may run before or after the web message below is stored.
                configActivity.runOnUiThread(new SplashRunnable(configActivity, 3));
                Checks.checkNotNull(configActivity.prefManager);
                PrefManager.putString("api_gcm_status", config.getWebMsg() != null ? config.getWebMsg() : "");
                String configText = config.toString();
                Checks.checkNotNullParameter(configText, "<set-?>");
                return;
            default:
                // Any kind outside 0 to 27 treats the target as a success listener and hands it
                // the payload as the result.
                OnSuccessListener<Object> listener = (OnSuccessListener<Object>) target;
                Object result = payload;
                listener.onSuccess(result);
                return;
        }
    }
}
