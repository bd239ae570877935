// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) class (not served): called members only; each call is kept in last (member name, then arguments).
package ads_mobile_sdk;

public final class dp1 {
    /** The last call made. */
    public static Object[] last;

    public static void a(dp1 self, String text) {
        last = new Object[] {"a", self, text};
    }
}
