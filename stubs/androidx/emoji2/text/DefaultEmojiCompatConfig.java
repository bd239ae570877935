// Stand-in for emoji2's DefaultEmojiCompatConfig (androidx.emoji2 is not served): finds the
// device's system emoji font provider.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

public final class DefaultEmojiCompatConfig {
    private DefaultEmojiCompatConfig() {
    }

    /** Null when no system app offers an emoji font provider. */
    public static FontRequestEmojiCompatConfig create(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontRequestEmojiCompatConfig(context, provider.authority, provider.packageName);
            }
        }
        return null;
    }
}
