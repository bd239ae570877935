// Stand-in for the ads SDK's component (obfuscated ads_mobile_sdk name; the SDK is not served):
// c is the component itself, t2 provides the ad loader.
package ads_mobile_sdk;

import java.util.function.Supplier;

public final class x80 {
    public final x80 c = this;
    public final Supplier<y81> t2 = y81::new;
}
