// Stands in for the ad SDK's SdkException (obfuscated uq0).
package ads_mobile_sdk;

public class SdkException extends RuntimeException {
    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
