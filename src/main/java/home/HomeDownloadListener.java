package home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import kr.velvivan.webview.HomeActivity;

/**
 * Hands file downloads from the home web view to an app that can open the link.
 */
public final class HomeDownloadListener implements DownloadListener {
    public final HomeActivity activity;

    public HomeDownloadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Nothing is downloaded here. Only the URL is used, and it is opened with ACTION_VIEW.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
