// Stand-in for androidx.work.WorkManager (androidx.work is not served): each enqueued request
// creates its worker with the application context and runs its doWork once on a background
// thread. No retries, constraints, chaining or persistence.
package androidx.work;

import android.content.Context;

public final class WorkManager {
    private final Context context;

    private WorkManager(Context context) {
        this.context = context;
    }

    public static WorkManager getInstance(Context context) {
        // This builds a new manager on every call, while androidx.work returns one shared
        // instance.
        return new WorkManager(context.getApplicationContext());
    }

    public void enqueue(OneTimeWorkRequest request) {
        new Thread(() -> {
            try {
                request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters()).doWork();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "WorkManager").start();
    }
}
