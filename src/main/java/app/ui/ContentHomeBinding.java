package app.ui;

import android.webkit.WebView;
import android.widget.RelativeLayout;

/** The home screen's content views: the bottom banner container and the WebView. */
public final class ContentHomeBinding {
    public final RelativeLayout linearlayoutAdMain;
    public final WebView webView;

    /**
     * Either view is null when the inflated layout lacks its id.
     */
    public ContentHomeBinding(RelativeLayout linearlayoutAdMain, WebView webView) {
        this.linearlayoutAdMain = linearlayoutAdMain;
        this.webView = webView;
    }
}
