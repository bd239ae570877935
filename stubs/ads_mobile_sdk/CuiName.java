// Stands in for the ad SDK's trace names (obfuscated jr0).
package ads_mobile_sdk;

public enum CuiName {
    CUI_NAME_NATIVE_AD_SIGNAL,
    CUI_NAME_SIGNAL_UPDATE_SIGNALS,
    CUI_NAME_ADREQUEST_SIGNALS
}
