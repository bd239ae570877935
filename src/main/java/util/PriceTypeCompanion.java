package util;

import ads_mobile_sdk.PriceType;

public abstract class PriceTypeCompanion {
    /**
     * Numbers follow the declaration order like the precision numbers do: 1 is CPC, 2 CPM, 3
     * ONE_PIXEL; anything else is UNKNOWN.
     */
    public static PriceType fromNumber(int number) {
        // 0, negative numbers and anything above 3 all fall back to UNKNOWN, so unrecognised input
        // never throws.
        switch (number) {
            case 1:
                return PriceType.CPC;
            case 2:
                return PriceType.CPM;
            case 3:
                return PriceType.ONE_PIXEL;
            default:
                return PriceType.UNKNOWN;
        }
    }
}
