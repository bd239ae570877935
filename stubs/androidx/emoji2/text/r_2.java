// Stand-in for emoji2's obfuscated FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public class r_2 extends i_2 {
    public final Object d = new Object();
    public ThreadPoolExecutor f;
    public final Context context;
    public final String authority;
    public final String packageName;

    public r_2(Context context, String authority, String packageName) {
        this.context = context;
        this.authority = authority;
        this.packageName = packageName;
    }

    /** Fetching and parsing the font is not part of this stand-in: the load is reported as failed. */
    @Override
    public void a(k_2 callback) {
        synchronized (d) {
            f.execute(() -> callback.onFailed(new UnsupportedOperationException("Emoji font loading from " + authority + " is not available")));
        }
    }
}
