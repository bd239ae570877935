// Stands in for the ad SDK's trace metadata set.
package ads_mobile_sdk;

public class TraceMetaSet {
}
