package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import kr.velvivan.webview.R;

/**
 * View binding for activity_home: its content holds the bottom banner container and the WebView.
 */
public final class ActivityHomeBinding {
    public final View root;
    public final ContentHomeBinding content;

    public ActivityHomeBinding(View root, ContentHomeBinding content) {
        this.root = root;
        this.content = content;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout parameters from the XML are not generated until
        // the caller attaches it.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        // findViewById gives null for an id the layout lacks.
        return new ActivityHomeBinding(root, new ContentHomeBinding(root.findViewById(R.id.linearlayoutAdMain), root.findViewById(R.id.webView)));
    }
}
