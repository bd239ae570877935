// Stand-in for androidx.webkit's feature check (not served): without androidx.webkit no WebView
// feature is reported supported.
package webfeature;

public final class WebFeatures {
    public static final WebFeatures feature = new WebFeatures();

    public boolean isSupported() {
        return false;
    }
}
