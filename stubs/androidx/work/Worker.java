// Stand-in for androidx.work.Worker (androidx.work is not served); p() is the obfuscated doWork().
package androidx.work;

import android.content.Context;

public abstract class Worker {
    public Worker(Context context, WorkerParameters params) {
    }

    public abstract m_2 p();
}
