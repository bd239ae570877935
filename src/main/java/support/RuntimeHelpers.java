package support;

import java.util.concurrent.TimeUnit;

/** Amounts turned into the millisecond raw values of time.TimeSpan. */
public abstract class RuntimeHelpers {
    public static long fromInt(int amount, TimeUnit unit) {
        // toMillis truncates, so 1500 microseconds give 1 ms. Overflow saturates at
        // Long.MAX_VALUE.
        return unit.toMillis(amount);
    }

    public static long fromLong(long amount, TimeUnit unit) {
        return unit.toMillis(amount);
    }
}
