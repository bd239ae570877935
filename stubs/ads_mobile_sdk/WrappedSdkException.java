// Stands in for the ad SDK's wrapper of other errors (obfuscated cq0).
package ads_mobile_sdk;

public class WrappedSdkException extends SdkException {
    public WrappedSdkException(Throwable cause) {
        super(String.valueOf(cause), cause);
    }
}
