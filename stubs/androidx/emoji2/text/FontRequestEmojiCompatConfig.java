// Stand-in for emoji2's FontRequestEmojiCompatConfig (androidx.emoji2 is not served): a config
// whose metadata loader asks a font provider for the emoji font.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    public FontRequestEmojiCompatConfig(Context context, String authority, String packageName) {
        super(new FontRequestMetadataLoader(context, authority, packageName));
    }

    public static class FontRequestMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        public final Object mLock = new Object();
        public ThreadPoolExecutor mExecutor;
        public final Context context;
        public final String authority;
        public final String packageName;

        public FontRequestMetadataLoader(Context context, String authority, String packageName) {
            this.context = context;
            this.authority = authority;
            this.packageName = packageName;
        }

        /** Fetching and parsing the font is not part of this stand-in: the load is reported as failed. */
        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            synchronized (mLock) {
                // A null mExecutor throws here, while emoji2 creates its own background executor
                // when none is set.
                mExecutor.execute(() -> loaderCallback.onFailed(new UnsupportedOperationException("Emoji font loading from " + authority + " is not available")));
            }
        }
    }
}
