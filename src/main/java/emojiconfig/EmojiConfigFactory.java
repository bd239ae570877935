package emojiconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.g_2;
import androidx.emoji2.text.r_2;

/** Builds the emoji font config from the device's system emoji font provider. */
public final class EmojiConfigFactory {
    private EmojiConfigFactory() {
    }

    /** Null when no system app offers an emoji font provider. */
    public static g_2 create(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new g_2(new r_2(context, provider.authority, provider.packageName));
            }
        }
        return null;
    }
}
