// Stand-in for androidx.lifecycle.DispatchQueue (lifecycle-runtime-ktx) and its obfuscated enqueue step.
package androidx.lifecycle;

import java.util.ArrayDeque;

public final class DispatchQueue {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    /** Enqueues the runnable and runs the queue, unless it is already running. */
    public static void a(DispatchQueue dispatchQueue, Runnable runnable) {
        // This stub never pauses, while lifecycle's DispatchQueue holds queued work while paused.
        dispatchQueue.queue.add(runnable);
        if (dispatchQueue.draining) {
            return;
        }
        dispatchQueue.draining = true;
        try {
            Runnable next;
            while ((next = dispatchQueue.queue.poll()) != null) {
                next.run();
            }
        } finally {
            dispatchQueue.draining = false;
        }
    }
}
