// Stand-in for the ads SDK's ad load task (obfuscated ads_mobile_sdk name; the SDK is not served).
package ads_mobile_sdk;

import adapi.AdRequest;

public final class gd2 {
    public final AdRequest request;
    public final lj2 format;

    public gd2(AdRequest request, lj2 format) {
        this.request = request;
        this.format = format;
    }
}
