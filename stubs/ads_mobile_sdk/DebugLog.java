// Stands in for the ad SDK's debug log.
package ads_mobile_sdk;

import android.util.Log;

public abstract class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
