/*
 * Receives the results of evaluateJavascript calls made by HomeWebViewClient: kind 0 ignores the
 * result, and any other kind logs it as text.
 */
package app.ads;

import android.util.Log;
import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback {
    public final int kind;

    public ScriptResultCallback(int i) {
        this.kind = i;
    }

    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // The cast relies on evaluateJavascript delivering its result as a String.
                Log.d("---", "callurlpar : " + ((String) obj));
                return;
        }
    }
}
