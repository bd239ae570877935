package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.google.crypto.tink.internal.S_2;

import kr.velvivan.webview.R;

/**
 * View binding for activity_home: the outer binding's content is the content_home binding, whose
 * content holds the bottom banner container (b) and the WebView (c).
 */
public final class ActivityHomeBinding {
    public final View root;
    public final Object content;

    public ActivityHomeBinding(View root, Object content) {
        this.root = root;
        this.content = content;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_home, null, false);
        S_2 views = new S_2(0, root.findViewById(R.id.linearlayoutAdMain), root.findViewById(R.id.webView), false);
        return new ActivityHomeBinding(root, new ActivityHomeBinding(root, views));
    }
}
