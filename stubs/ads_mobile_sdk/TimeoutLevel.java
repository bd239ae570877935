// Stands in for the ad SDK's timeout levels.
package ads_mobile_sdk;

public enum TimeoutLevel {
    MEDIUM(1000L);

    /** In milliseconds, the raw value of time.TimeSpan. */
    public final long timeout;

    TimeoutLevel(long timeout) {
        this.timeout = timeout;
    }
}
