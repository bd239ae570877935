/*
 * Runs one home-screen action on the main thread, selected by kind: 0 opens notification settings,
 * 1 hides the bottom ad strip, 2 ends the process, 3 shows the ad strip, 4 shows the loaded
 * interstitial, 5 shows the exit dialog, and any other value clears the pending back-press flag.
 * One Runnable type covers every action so it can be passed to runOnUiThread or
 * Handler.postDelayed; WebAppBridge posts kinds 0, 1, 3 and 4.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import interstitial.InterstitialAd;
import app.ui.ActivityHomeBinding;
import app.util.Checks;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.MyAlramSetActivity;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;

public final class HomeActionRunnable implements Runnable {
    public final int kind;
    public final HomeActivity activity;

    public HomeActionRunnable(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Per-channel notification settings exist from Android 8.0 (API 26), so earlier
                // versions open the app's own alarm settings screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", homeActivity.getResources().getString(R.string.app_package));
                    intent.putExtra("android.provider.extra.CHANNEL_ID", homeActivity.getResources().getString(R.string.notichannel));
                    homeActivity.startActivity(intent);
                } else {
                    homeActivity.startActivity(new Intent(homeActivity, MyAlramSetActivity.class));
                }
                break;
            case 1:
                ActivityHomeBinding binding = homeActivity.binding;
                if (binding == null) {
                    // If throwUninitialized ever returned, the throw null below would still end
                    // this path, so the binding is never used while null.
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding.content.linearlayoutAdMain.setVisibility(View.GONE);
                return;
            case 2:
                Log.d("--- ", "restartRunnable");
                // finishAffinity closes this task's activities before System.exit ends the
                // process.
                homeActivity.finishAffinity();
                System.exit(0);
                return;
            case 3:
                ActivityHomeBinding binding2 = homeActivity.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding2.content.linearlayoutAdMain.setVisibility(View.VISIBLE);
                return;
            case 4:
                InterstitialAd interstitialAd = homeActivity.interstitialAd;
                // Nothing happens when no interstitial has loaded yet.
                if (interstitialAd != null) {
                    interstitialAd.show(homeActivity);
                    return;
                }
                return;
            case 5:
                PrefManager prefManager = homeActivity.prefManager;
                Checks.checkNotNull(prefManager);
                // The flag is set to "1" before the exit dialog appears, and the dialog's close
                // and exit buttons in HomeDialogClickListener set it back to "0".
                PrefManager.putString("isading", "1");
                Dialog dialog = homeActivity.exitDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            default:
                // Every kind above 5, or any negative kind, lands here.
                homeActivity.backPressPending = false;
                return;
        }
    }
}
