package scopes;

import continuations.ContinuationHandle;
import coroutinecontext.ExecutionContext;

/** A coroutine running in the scope of the caller continuation it resumes. */
public class ScopedCoroutine {
    public final ContinuationHandle continuation;
    public final ExecutionContext context;
    private Throwable cancelCause;

    public ScopedCoroutine(ContinuationHandle continuation, ExecutionContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    public String describe() {
        // Simple class name, so each subclass is described by its own name.
        return getClass().getSimpleName();
    }

    /** Cancels with the given cause; only the first cancel counts. */
    public synchronized boolean cancelWith(Throwable cause) {
        // Later causes are ignored and get false, so the first cause stays.
        if (cancelCause != null) {
            return false;
        }
        cancelCause = cause;
        return true;
    }

    /** The cause of the cancel, or null while not cancelled. */
    public synchronized Throwable getCancelCause() {
        return cancelCause;
    }
}
