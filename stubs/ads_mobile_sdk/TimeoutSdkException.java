// Stands in for the ad SDK's timeout exception (obfuscated yr0).
package ads_mobile_sdk;

import kotlinx.coroutines.TimeoutCancellationException;

public class TimeoutSdkException extends SdkException {
    public TimeoutSdkException(TimeoutCancellationException cause) {
        super(cause.getMessage(), cause);
    }
}
