// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) class (not served): called members only; each call is kept in last (member name, then arguments).
package ads_mobile_sdk;

public final class o93 {
    /** The last call made. */
    public static Object[] last;

    public void a(int value) {
        last = new Object[] {"a", this, value};
    }
}
