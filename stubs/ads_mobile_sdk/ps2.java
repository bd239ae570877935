// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) class (not served): called members only; each call is kept in last (member name, then arguments).
package ads_mobile_sdk;

public final class ps2 {
    /** The last call made. */
    public static Object[] last;

    public void b(ja2 item) {
        last = new Object[] {"b", this, item};
    }
}
