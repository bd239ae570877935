// Stand-in for the ads SDK's component holder (obfuscated ads_mobile_sdk name; the SDK is not served).
package ads_mobile_sdk;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class aq0 {
    /** The SDK component, built on first use. */
    public static final Lazy c = LazyKt.lazy(x80::new);
}
