/*
 * Creates threads for a pool and names each one from a shared counter.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the pool's threads worker_0, worker_1, ... */
public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement is atomic, so concurrent calls never share a number; the first thread is
        // worker_0.
        return new Thread(runnable, "worker_" + count.getAndIncrement());
    }
}
