/*
 * Checks the value returned by a script run in the home WebView and, when the value is missing,
 * loads the app's default URL into the WebView.
 */
package app.ads;

import android.webkit.ValueCallback;

import app.util.Checks;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.R;

public final class ValueStringCallback implements ValueCallback {
    public final HomeActivity activity;

    public ValueStringCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        // evaluateJavascript reports a null or undefined script value as the text "null", so both
        // a null reference and that string cause the reload.
        if (str == null || str.equals("null")) {
            HomeActivity homeActivity = this.activity;
            String string = homeActivity.getResources().getString(R.string.mothapp_url);
            Checks.checkNotNullExpressionValue(string, "getString(...)");
            homeActivity.setupWebView(string);
        }
    }
}
