package listeners;

import adapi.AdError;
import android.util.Log;

import app.adload.AdLoadCallback;

/**
 * Banner load callback: kind 21 the home banner, kind 23 the exit-dialog banner; only logs.
 */
public final class AdLoadListener implements AdLoadCallback<Object> {
    public final int kind;

    public AdLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The kind in the log tells which banner the result belongs to.
        Log.d("---", "banner loaded :: " + kind);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        Log.d("---", "banner failed :: " + kind + " :: " + error);
    }
}
