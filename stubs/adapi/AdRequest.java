// Stand-in for the ads SDK's ad request (the SDK is not served): the unit id and extras it carries.
package adapi;

import android.os.Bundle;

public final class AdRequest {
    public final String adUnitId;
    public final Bundle extras;

    public AdRequest(String adUnitId, Bundle extras) {
        this.adUnitId = adUnitId;
        this.extras = extras;
    }
}
