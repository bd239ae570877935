// Stand-in for datatransport's JobInfoSchedulerService: finishes each job it is started for.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import color.appearance.TaskRunnable;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Unlike datatransport's service, this reads no job extras and uploads no stored events.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(23, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
