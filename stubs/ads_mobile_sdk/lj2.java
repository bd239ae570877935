// Stand-in for the ads SDK's ad format enum (obfuscated ads_mobile_sdk name; the SDK is not served).
package ads_mobile_sdk;

public enum lj2 {
    APP_OPEN
}
