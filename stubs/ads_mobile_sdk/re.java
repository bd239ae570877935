// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) class (not served): called members only; each call is kept in last (member name, then arguments).
package ads_mobile_sdk;

public final class re {
    /** The last call made. */
    public static Object[] last;

    public static Object a(android.content.Context context, p5 item, futures.Completer completer) {
        last = new Object[] {"a", context, item, completer};
        return null;
    }
}
