// Stand-in for androidx.work.WorkerParameters (androidx.work is not served).
package androidx.work;

public final class WorkerParameters {
}
