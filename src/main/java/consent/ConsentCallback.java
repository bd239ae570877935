package consent;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.ads.ConsentManager;
import app.ads.SplashRunnable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kr.velvivan.webview.SplashActivity;

/**
 * Consent outcome of the splash screen. Kind 14 (owner SplashActivity) finishes consent
 * gathering; kind 15 (owner the kind-14 callback) hands an update failure or a dismissed form on
 * to it.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        ConsentForm.OnConsentFormDismissedListener {
    public final Object owner;
    public final int kind;

    public ConsentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Starts the ads SDK when consent allows, then asks for the notification permission. */
    public final void complete(FormError error) {
        // Valid only for kind 14, whose owner is the activity.
        SplashActivity activity = (SplashActivity) owner;
        // The error is logged, but the flow goes on and canRequestAds still decides on ads.
        if (error != null) {
            Log.w("---", "consent: " + error.getMessage());
        }
        if (ConsentManager.Companion.getInstance(activity).consentInformation.canRequestAds()) {
            // The SDK is started on a new background thread, off the caller's thread.
            new Thread(new SplashRunnable(activity, 1)).start();
        }
        // From Android 13 posting notifications needs the runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns without continuing; 1004 identifies this request in the permission result.
            activity.requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1004);
            return;
        }
        // Reached when the permission is already granted or the version is below Android 13.
        activity.continueAfterPermissions();
    }

    /**
     * Kind 15 only: the owner must be the kind-14 callback, or the cast throws.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        ((ConsentCallback) owner).complete(error);
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ((ConsentCallback) owner).complete(error);
    }
}
