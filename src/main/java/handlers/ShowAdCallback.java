package handlers;

import app.ads.AdNotReadyCallback;

/**
 * Not-ready callback of the foreground app-open ad (kind 24): nothing follows the show.
 */
public final class ShowAdCallback implements AdNotReadyCallback {
    public final int kind;

    public ShowAdCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 24 has nothing to run after the show.
     */
    @Override
    public void onAdNotReady() {
    }
}
