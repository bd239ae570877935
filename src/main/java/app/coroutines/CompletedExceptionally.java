/*
 * Records a completion that ended with a throwable, plus a handled flag kept as a volatile int (1
 * for true, 0 for false) so the public static updater can read and flip it atomically from any
 * thread.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater handledUpdater;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled$volatile");
    }

    public CompletedExceptionally(Throwable th, boolean z) {
        this.cause = th;
        this._handled$volatile = z ? 1 : 0;
    }

    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
