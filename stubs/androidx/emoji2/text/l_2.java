// Stand-in for emoji2's obfuscated background metadata loader (EmojiCompatInitializer.BackgroundDefaultLoader).
package androidx.emoji2.text;

import android.content.Context;

public class l_2 {
    public final Context a;

    public l_2(Context context) {
        this.a = context.getApplicationContext();
    }
}
