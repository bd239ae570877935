package synchronization;

import sync.GuardedTask;

/** Runs work so that no other critical section runs at the same time. */
public interface SynchronizationGuard {
    /**
     * Uploader deletes batches and counts drops through this method.
     */
    Object runCriticalSection(GuardedTask task);
}
