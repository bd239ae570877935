/*
 * When run, hands the writing of the app's startup profile to a new executor, so the calling
 * thread does not wait for the file work.
 */
package tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Kind 1: writes the app's startup profile on a one-thread background executor. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Core size 0 with a keep-alive of 0 lets the single worker thread end as soon as the
        // queue is empty.
        new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                .execute(() -> ProfileInstallerInitializer.writeProfile(context));
    }
}
