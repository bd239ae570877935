// Stand-in for androidx.work.Data (obfuscated name; androidx.work is not served); c is Data.EMPTY.
package androidx.work;

public final class g_2 {
    public static final g_2 c = new g_2();
}
