/*
 * Coroutine that doubles as the timer callback for a timeout: it stores the limit in milliseconds,
 * adds it to its description, and when run cancels itself with a JobCancellationException that
 * points back to it.
 */
package app.coroutines;

import continuations.ContinuationHandle;

import scopes.ScopedCoroutine;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long j, ContinuationHandle continuationHandle) {
        super(continuationHandle, continuationHandle.getContext());
        this.timeMillis = j;
    }

    @Override
    public final String describe() {
        return super.describe() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override // java.lang.Runnable
    public final void run() {
        Coroutines.checkContext(this.continuation);
        // With timeMillis 500 the message reads Timed out waiting for 500 ms.
        String message = "Timed out waiting for " + this.timeMillis + " ms";
        cancelWith(new JobCancellationException(message, this));
    }
}
