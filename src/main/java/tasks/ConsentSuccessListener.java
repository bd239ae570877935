/*
 * Runs after the splash screen's consent information has been refreshed. It then asks the consent
 * platform to load and show its form when one is required. The outcome goes on through a new
 * ConsentCallback of kind 15 that wraps the given callback.
 */
package tasks;

import app.ads.ConsentManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentCallback;

import kr.velvivan.webview.SplashActivity;

/** Kind 13: once consent information is up to date, shows the consent form if one is required. */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager manager;
    public final SplashActivity activity;
    public final ConsentCallback callback;
    public final int kind;

    public ConsentSuccessListener(ConsentManager manager, SplashActivity activity, ConsentCallback callback, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The splash activity hosts the form; the wrapped callback is invoked once the form is
        // dismissed, or right away when no form is needed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentCallback(callback, 15));
    }
}
