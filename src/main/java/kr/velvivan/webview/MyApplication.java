/*
 * Application object that shows an app-open ad whenever the process returns to the foreground.
 * onCreate opens the preferences and copies the stored open-ad key into AdKeys. It then registers
 * for activity callbacks, starts a background thread and subscribes to the process lifecycle, and
 * only after that builds the AppOpenAdManager. onActivityStarted keeps currentActivity pointing at
 * the latest started activity, and onMoveToForeground uses it as the host for the ad; the other
 * activity callbacks only check their arguments.
 */
package kr.velvivan.webview;

import tasks.TaskRunnable;

import app.util.Checks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import handlers.ShowAdCallback;

import config.AdKeys;

import app.ads.AppOpenAdManager;

public final class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public PrefManager prefManager;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Checks.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Checks.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Checks.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Checks.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Checks.checkParameterNotNull(activity, "activity");
        Checks.checkParameterNotNull(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Checks.checkParameterNotNull(activity, "activity");
        // While an ad is showing, activity starts are not recorded, so currentActivity keeps the
        // activity that was current when the ad began.
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager != null) {
            if (appOpenAdManager.isShowing) {
                return;
            }
            this.currentActivity = activity;
        } else {
            Checks.throwUninitialized("appOpenAdManager");
            throw null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Checks.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        Context baseContext = getBaseContext();
        Checks.checkExpressionNotNull(baseContext, "getBaseContext(...)");
        this.prefManager = new PrefManager(baseContext);
        // The preferences must be open before this read, which the PrefManager built on the line
        // above ensures; a missing key yields an empty string.
        AdKeys.openAdKey = PrefManager.getString("ad_openad_key");
        registerActivityLifecycleCallbacks(this);
        new Thread(new TaskRunnable(this, 25)).start();
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
        // Assigned last, after callbacks are registered; both callbacks that use it check for null
        // first.
        this.appOpenAdManager = new AppOpenAdManager(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
            if (appOpenAdManager != null) {
                appOpenAdManager.showAd(activity, new ShowAdCallback(24));
            } else {
                Checks.throwUninitialized("appOpenAdManager");
                throw null;
            }
        }
    }
}
