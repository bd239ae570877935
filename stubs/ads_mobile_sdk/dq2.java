// Stand-in for an obfuscated ads SDK (ads_mobile_sdk) class (not served): called members only; each call is kept in last (member name, then arguments).
package ads_mobile_sdk;

public final class dq2 {
    /** The last call made. */
    public static Object[] last;

    public void a(com.google.android.gms.tasks.TaskCompletionSource source, com.google.android.gms.tasks.Task task) {
        last = new Object[] {"a", this, source, task};
    }
}
