// Stand-in for androidx.work.ListenableWorker.Result (obfuscated name; androidx.work is not served).
package androidx.work;

public abstract class m_2 {
}
