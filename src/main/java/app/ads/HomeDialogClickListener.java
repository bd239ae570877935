/*
 * Handles the three buttons of the home exit dialog, selected by kind: 0 opens this app's store
 * page, 1 closes the dialog and finishes the activity, and any other value only closes the dialog.
 * Kinds other than 0 reset the "isading" preference to "0", undoing the "1" written when
 * HomeActionRunnable showed the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.Checks;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 leaves the "isading" flag as it is.
                HomeActivity homeActivity = this.activity;
                Dialog dialog = homeActivity.exitDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The market: scheme is tried first, and when no store app handles it the
                // ActivityNotFoundException leads to the web store page for the same package id.
                try {
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + homeActivity.getResources().getString(R.string.app_package))));
                    return;
                } catch (ActivityNotFoundException unused) {
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + homeActivity.getResources().getString(R.string.app_package))));
                    return;
                }
            case 1:
                HomeActivity homeActivity2 = this.activity;
                PrefManager prefManager = homeActivity2.prefManager;
                Checks.checkNotNull(prefManager);
                PrefManager.putString("isading", "0");
                Dialog dialog2 = homeActivity2.exitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // The dialog is dismissed before finish so the activity does not end while a
                // window it owns is still showing.
                homeActivity2.finish();
                return;
            default:
                HomeActivity homeActivity3 = this.activity;
                PrefManager prefManager2 = homeActivity3.prefManager;
                Checks.checkNotNull(prefManager2);
                PrefManager.putString("isading", "0");
                Dialog dialog3 = homeActivity3.exitDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
        }
    }
}
