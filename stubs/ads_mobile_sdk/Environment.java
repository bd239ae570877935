// Stands in for the ad SDK's build environment (obfuscated ho).
package ads_mobile_sdk;

public enum Environment {
    PRODUCTION,
    INTEGRATION_TEST
}
