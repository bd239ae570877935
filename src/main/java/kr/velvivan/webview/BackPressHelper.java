package kr.velvivan.webview;

import androidx.fragment.app.N_2;

import appcompat.CompatActivity;

/**
 * Routes the activity's back presses to a back-press callback.
 */
public final class BackPressHelper {
    private BackPressHelper() {
    }

    public static void register(CompatActivity activity, N_2 callback) {
        activity.setBackHandler(callback::handleOnBackPressed);
    }
}
