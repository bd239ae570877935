/*
 * Immutable five-field value that bundles a result with cancellation data, with equality, hashing
 * and text form over all five fields. Two helpers take an int bit mask in which a set bit means
 * use the default for that field instead of the argument, so a caller passes only the fields it
 * cares about.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import app.util.Checks;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final functions.CancellationCallback onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object obj, CancelHandler cancelHandler, functions.CancellationCallback callback, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = cancelHandler;
        this.onCancellation = callback;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Mask bit 2 drops the handler, bit 4 drops the callback and bit 16 drops the exception, each
     * becoming null; idempotentResume is null whatever the mask. Example: mask 6 (2 plus 4) keeps
     * only the result and the exception.
     */
    public CompletedContinuation(Object obj, CancelHandler cancelHandler, functions.CancellationCallback callback, CancellationException cancellationException, int i) {
        this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : callback, (Object) null, (i & 16) != 0 ? null : cancellationException);
    }

    /**
     * Builds a new instance and leaves the given one unchanged. Result, callback and
     * idempotentResume are always carried over, while bit 2 keeps the old handler and bit 16 keeps
     * the old cause in place of the arguments. Example: mask 2 with exception e gives the old
     * handler and cause e.
     */
    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation, CancelHandler handler, CancellationException cancellationException, int i) {
        Object obj = completedContinuation.result;
        CancelHandler cancelHandler = (i & 2) != 0 ? completedContinuation.cancelHandler : handler;
        functions.CancellationCallback callback = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        Throwable th = (i & 16) != 0 ? completedContinuation.cancelCause : cancellationException;
        completedContinuation.getClass();
        return new CompletedContinuation(obj, cancelHandler, callback, obj2, th);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        return Checks.areEqual(this.result, completedContinuation.result) && Checks.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Checks.areEqual(this.onCancellation, completedContinuation.onCancellation) && Checks.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Checks.areEqual(this.cancelCause, completedContinuation.cancelCause);
    }

    /**
     * Combines the five fields in declaration order with the usual multiply-by-31 scheme, a null
     * field counting as 0, so an instance whose fields are all null hashes to 0.
     */
    public final int hashCode() {
        Object obj = this.result;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hashCode2 = (hashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        functions.CancellationCallback callback = this.onCancellation;
        int hashCode3 = (hashCode2 + (callback == null ? 0 : callback.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return hashCode4 + (th != null ? th.hashCode() : 0);
    }

    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
