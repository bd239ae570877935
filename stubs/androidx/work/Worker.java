// Stand-in for androidx.work.Worker (androidx.work is not served).
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
    }

    public abstract Result doWork();
}
