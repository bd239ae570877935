// Stands in for the ad SDK's state update type.
package ads_mobile_sdk;

public interface StateUpdate {
}
