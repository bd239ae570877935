// Stands in for the ad SDK's AdPrice.
package ads_mobile_sdk;

import pricing.PricePrecision;

public class AdPrice {
    public final PriceType type;
    public final long value;
    public final PricePrecision precision;
    public final String currency;

    public AdPrice(PriceType type, long value, PricePrecision precision, String currency) {
        this.type = type;
        this.value = value;
        this.precision = precision;
        this.currency = currency;
    }
}
