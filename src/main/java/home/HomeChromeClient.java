package home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kr.velvivan.webview.HomeActivity;

/**
 * Chrome client of the home web view: opens the system file picker for file inputs; the result
 * comes back in HomeActivity.onActivityResult (request 190).
 */
public final class HomeChromeClient extends WebChromeClient {
    public final HomeActivity activity;

    public HomeChromeClient(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Kept on the activity so the picked files can be passed back when the result arrives.
        activity.filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), activity.getFILE_CHOOSER_REQUEST_CODE());
        // Returning true means this client handles the chooser, so the callback must be answered
        // later.
        return true;
    }
}
