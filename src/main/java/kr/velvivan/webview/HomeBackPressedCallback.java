package kr.velvivan.webview;

/** HomeActivity's back-press callback: each press goes to the activity's exit handling. */
public final class HomeBackPressedCallback {
    private final HomeActivity activity;

    public HomeBackPressedCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void handleOnBackPressed() {
        // Exit handling lives in the activity; this class only forwards the press.
        activity.handleExitPress();
    }
}
