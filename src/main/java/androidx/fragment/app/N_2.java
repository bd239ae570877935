// HomeActivity's back-press callback, an obfuscated androidx OnBackPressedCallback subclass.
package androidx.fragment.app;

import kr.velvivan.webview.HomeActivity;

public final class N_2 {
    private final HomeActivity activity;

    public N_2(HomeActivity activity) {
        this.activity = activity;
    }

    public void handleOnBackPressed() {
        activity.handleExitPress();
    }
}
