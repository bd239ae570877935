// Stand-in for the ads SDK's load task factory (obfuscated ads_mobile_sdk name; the SDK is not
// served): i provides the load task for the request and format.
package ads_mobile_sdk;

import adapi.AdRequest;

import java.util.function.Supplier;

public final class ta0 {
    public final Supplier<gd2> i;

    public ta0(x80 component, AdRequest request, AdRequest original, lj2 format, Boolean flag1, Boolean flag2) {
        this.i = () -> new gd2(request, format);
    }
}
