// Stand-in for the ads SDK's banner view (the SDK is not served): a view that loads when the
// request's unit key is non-empty and fails when it is empty.
package banner;

import adapi.AdError;
import android.content.Context;
import android.widget.FrameLayout;

import app.adload.AdLoadCallback;

public final class BannerView extends FrameLayout {
    private BannerSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void setAdSize(BannerSize size) {
        this.adSize = size;
    }

    /** Reserves the banner's height. */
    public void applyAdSize() {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public BannerView getController() {
        return this;
    }

    public void loadAd(BannerRequest request, AdLoadCallback callback) {
        if (request.adUnitId == null || request.adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new AdError(1, "empty ad unit id"));
        } else {
            callback.onAdLoaded(this);
        }
    }
}
