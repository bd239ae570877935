// Stands in for the ad SDK's state builder.
package ads_mobile_sdk;

public interface StateBuilder {
    BuiltState build();
}
