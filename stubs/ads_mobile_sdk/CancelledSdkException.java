// Stands in for the ad SDK's cancellation exception (obfuscated vp0).
package ads_mobile_sdk;

import java.util.concurrent.CancellationException;

public class CancelledSdkException extends SdkException {
    public CancelledSdkException(CancellationException cause) {
        super(cause.getMessage(), cause);
    }
}
