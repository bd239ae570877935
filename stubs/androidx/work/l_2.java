// Stand-in for androidx.work.ListenableWorker.Result.Success (obfuscated name; androidx.work is not served).
package androidx.work;

public final class l_2 extends m_2 {
    public final g_2 outputData;

    public l_2(g_2 outputData) {
        this.outputData = outputData;
    }
}
