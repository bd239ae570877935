// Stands in for the ad SDK's PriceType.
package ads_mobile_sdk;

public enum PriceType {
    UNKNOWN,
    CPC,
    CPM,
    ONE_PIXEL
}
