package app.coroutines;

import app.util.Checks;
import continuations.ContinuationHandle;
import coroutinecontext.ExecutionContext;

/** Helpers for the coroutine internals. */
public final class Coroutines {
    private Coroutines() {
    }

    /** The continuation's context, which must be set. */
    public static ExecutionContext checkContext(ContinuationHandle continuation) {
        ExecutionContext context = continuation.getContext();
        // A continuation without a context fails here instead of at first use.
        Checks.checkNotNull(context);
        return context;
    }
}
