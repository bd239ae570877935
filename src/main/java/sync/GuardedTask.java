package sync;

/** Work run inside a critical section. */
public interface GuardedTask {
    /**
     * The result is handed back through the guard's runCriticalSection.
     */
    Object execute();
}
