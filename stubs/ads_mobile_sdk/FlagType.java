// Stands in for the ad SDK's flag value types (obfuscated hm).
package ads_mobile_sdk;

public enum FlagType {
    JSON,
    DURATION,
    STRING;

    /** STRING under its obfuscated name. */
    public static final FlagType o = STRING;
}
