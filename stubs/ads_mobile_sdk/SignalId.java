// Stands in for the ad SDK's signal ids (obfuscated pr0).
package ads_mobile_sdk;

public enum SignalId {
    DEVICE_INFO(1),
    APP_INFO(2),
    NETWORK(3),
    WEBVIEW(4),
    CONSENT(5);

    private final int number;

    SignalId(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The id with this number, or null. */
    public static SignalId a(int number) {
        for (SignalId id : values()) {
            if (id.number == number) {
                return id;
            }
        }
        return null;
    }
}
