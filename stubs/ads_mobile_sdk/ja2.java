// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) type (not served).
package ads_mobile_sdk;

public final class ja2 {
}
