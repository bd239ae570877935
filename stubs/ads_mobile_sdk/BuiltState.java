// Stands in for the ad SDK's built state type.
package ads_mobile_sdk;

public interface BuiltState {
}
