package continuations;

import coroutinecontext.ExecutionContext;

/** A suspended caller waiting to be resumed. */
public interface ContinuationHandle {
    ExecutionContext getContext();
}
