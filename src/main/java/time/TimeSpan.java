package time;

/**
 * A duration, kept as whole milliseconds in rawValue.
 */
public class TimeSpan {
    public final long rawValue;

    public TimeSpan(long rawValue) {
        // Not checked: negative values are kept as given.
        this.rawValue = rawValue;
    }

    /** The raw value in milliseconds, which is the raw value itself. */
    public static long toMillis(long rawValue) {
        return rawValue;
    }
}
