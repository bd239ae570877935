package config;

/**
 * App-open ad unit key kept for the whole process; "" until one is stored.
 */
public final class AdKeys {
    /**
     * An empty string means no key is stored yet. It is mutable static state, shared by every
     * caller in the process.
     */
    public static String openAdKey = "";

    private AdKeys() {
    }
}
