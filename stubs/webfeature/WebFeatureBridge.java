// Stand-in for the ads SDK's bridge to androidx.webkit (not served): it has no WebView metadata to
// give, so the handler gets none.
package webfeature;

import androidx.activity.k_2;

import handlers.IndexedHandler;

public final class WebFeatureBridge {
    public static final WebFeatureBridge INSTANCE = new WebFeatureBridge();

    public void request(k_2 host, IndexedHandler handler) {
        handler.handle(null);
    }
}
