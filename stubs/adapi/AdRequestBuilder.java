// Stand-in for the ads SDK's ad request builder (the SDK is not served): called members only.
package adapi;

import android.os.Bundle;

public class AdRequestBuilder {
    private final String adUnitId;
    private final Bundle extras = new Bundle();

    public AdRequestBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdRequestBuilder addNetworkExtras(Bundle networkExtras) {
        extras.putAll(networkExtras);
        return this;
    }

    public AdRequest build() {
        return new AdRequest(adUnitId, extras);
    }
}
