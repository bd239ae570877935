/*
 * WorkManager worker. The Worker base calls doWork on a background thread, and the success result
 * returned there tells WorkManager the run finished, so it is not retried.
 */
package kr.velvivan.webview;

import app.util.Checks;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ads.WorkerCompanion;

/**
 * Background job that only logs, then reports success.
 */
public final class MyFirebaseWorker extends Worker {
    private static final String TAG = "MyWorker";
    public static final WorkerCompanion Companion = new WorkerCompanion();

    public MyFirebaseWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // These checks run after super, so a null argument reaches the Worker constructor first.
        Checks.checkParameterNotNull(context, "appContext");
        Checks.checkParameterNotNull(workerParameters, "workerParams");
    }

    @Override // androidx.work.Worker
    public final Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return Result.success();
    }
}
