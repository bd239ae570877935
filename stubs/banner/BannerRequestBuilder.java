// Stand-in for the ads SDK's banner request builder (the SDK is not served).
package banner;

import android.os.Bundle;

public final class BannerRequestBuilder {
    private final String adUnitId;
    private final BannerSize size;
    private final Bundle extras = new Bundle();

    public BannerRequestBuilder(String adUnitId, BannerSize size) {
        this.adUnitId = adUnitId;
        this.size = size;
    }

    public BannerRequestBuilder addNetworkExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public BannerRequest build() {
        return new BannerRequest(adUnitId, size, extras);
    }
}
