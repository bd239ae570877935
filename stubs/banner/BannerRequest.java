// Stand-in for the ads SDK's banner request (the SDK is not served).
package banner;

import android.os.Bundle;

public final class BannerRequest {
    public final String adUnitId;
    public final BannerSize size;
    public final Bundle extras;

    BannerRequest(String adUnitId, BannerSize size, Bundle extras) {
        this.adUnitId = adUnitId;
        this.size = size;
        this.extras = extras;
    }
}
