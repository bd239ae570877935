// Stand-in for the ads SDK's initializer (the SDK is not served): there is no ad network to start.
package adconfig;

import adinit.InitConfig;
import adinit.InitListener;

import android.content.Context;

public final class AdConfig {
    private AdConfig() {
    }

    public static void initialize(Context context, InitConfig config, InitListener listener) {
    }
}
