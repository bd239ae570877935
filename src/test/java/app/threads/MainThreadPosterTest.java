/*
 * Checks that MainThreadPoster is a singleton whose posts run on the main Looper through one
 * reused Handler. It also checks that its ThreadManager's executor runs tasks on "worker_" threads
 * that are not the main thread.
 */
package app.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadPosterTest {
    @Test
    public void postsToMainLooperWithOneHandlerAndOnePool() throws Exception {
        MainThreadPoster poster = MainThreadPoster.getInstance();
        assertSame(poster, MainThreadPoster.getInstance());
        AtomicInteger runs = new AtomicInteger();
        poster.postToMainThread(runs::incrementAndGet);
        // The task is only queued; Robolectric's main looper runs nothing until idle().
        assertEquals(0, runs.get());
        Handler handler = poster.threadManager.mainHandler;
        assertSame(Looper.getMainLooper(), handler.getLooper());
        poster.postToMainThread(runs::incrementAndGet);
        // The second post reuses the same Handler rather than making a new one.
        assertSame(handler, poster.threadManager.mainHandler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());

        ThreadManager manager = poster.threadManager;
        assertTrue(manager.isMainThread());
        String[] worker = new String[1];
        // get() blocks until the worker returns whether it saw itself on the main thread.
        boolean onWorker = manager.executor.submit(() -> {
            worker[0] = Thread.currentThread().getName();
            return manager.isMainThread();
        }).get();
        assertFalse(onWorker);
        assertTrue(worker[0].startsWith("worker_"));
    }
}
