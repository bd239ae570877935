// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) class (not served): called members only; each call is kept in last (member name, then arguments).
package ads_mobile_sdk;

public final class r33 {
    /** The last call made. */
    public static Object[] last;

    public static void a(Integer value, Runnable task) {
        last = new Object[] {"a", value, task};
    }
}
