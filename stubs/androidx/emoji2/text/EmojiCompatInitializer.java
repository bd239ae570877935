// Stand-in for emoji2's EmojiCompatInitializer (androidx.emoji2 is not served): only the context of
// its background metadata loader.
package androidx.emoji2.text;

import android.content.Context;

public class EmojiCompatInitializer {
    public static class BackgroundDefaultLoader {
        public final Context mContext;

        public BackgroundDefaultLoader(Context context) {
            this.mContext = context.getApplicationContext();
        }
    }
}
