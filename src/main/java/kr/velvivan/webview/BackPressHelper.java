package kr.velvivan.webview;

import appcompat.CompatActivity;

/**
 * Routes the activity's back presses to a back-press callback.
 */
public final class BackPressHelper {
    private BackPressHelper() {
    }

    public static void register(CompatActivity activity, HomeBackPressedCallback callback) {
        // The callback then decides what a back press does.
        activity.setBackHandler(callback::handleOnBackPressed);
    }
}
