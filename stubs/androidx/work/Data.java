// Stand-in for androidx.work.Data (androidx.work is not served): only the empty output.
package androidx.work;

public final class Data {
    public static final Data EMPTY = new Data();
}
