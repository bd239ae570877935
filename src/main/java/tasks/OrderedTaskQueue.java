package tasks;

import color.appearance.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another, in the order given, on the wrapped executor. */
public final class OrderedTaskQueue implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public OrderedTaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        // Kind 20 runs the task, then hands the queue on to the next one.
        tasks.add(new TaskRunnable(20, this, runnable));
        // A task starts here only when none is active. Otherwise the running task's wrapper calls
        // runNext.
        if (active == null) {
            runNext();
        }
    }

    /** Starts the next queued task, if any. */
    public synchronized void runNext() {
        // Clears active when the queue is empty, so the next execute starts its task at once.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
