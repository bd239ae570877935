/*
 * Cancellation exception that carries the timeout coroutine that raised it; the field is
 * transient, so Java serialization skips it.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient TimeoutCoroutine job;

    public JobCancellationException(String str, TimeoutCoroutine timeoutCoroutine) {
        super(str);
        this.job = timeoutCoroutine;
    }
}
