/*
 * Tests several coroutine internals. It checks how a completed-continuation record masks, copies,
 * compares and hashes its fields, and how a timeout coroutine cancels itself. It also checks that
 * each thread gets its own event loop, and how context keys, the handled flag and the
 * non-cancellable child handle behave.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import coroutinecontext.ContextKey;
import coroutinecontext.ExecutionContext;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class CoroutineInternalsTest {
    @Test
    public void completedContinuationCopiesComparesAndHashes() {
        CancelHandler handler = cause -> { };
        CancellationException cause = new CancellationException("c");
        CompletedContinuation full = new CompletedContinuation("r", handler, null, cause, 0);
        // Bits 2 and 16 of the last argument make the constructor drop the handler and the cause
        // passed in, as the next two asserts show.
        CompletedContinuation masked = new CompletedContinuation("r", handler, null, cause, 2 | 16);
        assertNull(masked.cancelHandler);
        assertNull(masked.cancelCause);
        assertEquals(0, new CompletedContinuation(null, null, null, null, null).hashCode());
        // Each field adds its hash to the running value times 31, and a null adds 0. The two zero
        // positions between the handler and the cause are fields that are null here.
        assertEquals(((("r".hashCode() * 31 + handler.hashCode()) * 31) * 31) * 31 + cause.hashCode(), full.hashCode());
        // In copy$default the same bits keep the original handler and cause instead of the null
        // arguments, so the copy equals full and hashes the same.
        CompletedContinuation kept = CompletedContinuation.copy$default(full, null, null, 2 | 16);
        assertEquals(full, kept);
        assertEquals(full.hashCode(), kept.hashCode());
        // With no bits set, the null arguments are used, so the handler is replaced by null and
        // equality is lost.
        CompletedContinuation replaced = CompletedContinuation.copy$default(full, null, null, 0);
        assertNotEquals(full, replaced);
        assertNull(replaced.cancelHandler);
        assertTrue(full.toString().startsWith("CompletedContinuation(result=r, cancelHandler="));
    }

    @Test
    public void timeoutCancelsWithItsMessage() {
        ExecutionContext context = new ExecutionContext() { };
        TimeoutCoroutine timeout = new TimeoutCoroutine(250, () -> context);
        assertEquals("TimeoutCoroutine(timeMillis=250)", timeout.describe());
        // Calling run directly cancels the coroutine. The recorded cause names the limit in
        // milliseconds and points back at this coroutine through its job field.
        timeout.run();
        JobCancellationException e = (JobCancellationException) timeout.getCancelCause();
        assertEquals("Timed out waiting for 250 ms", e.getMessage());
        assertSame(timeout, e.job);
    }

    @Test
    public void eachThreadGetsItsOwnEventLoop() throws Exception {
        EventLoop mine = ThreadLocalEventLoop.currentEventLoop();
        assertSame(mine, ThreadLocalEventLoop.currentEventLoop());
        assertSame(Thread.currentThread(), ((ThreadEventLoop) mine).thread);
        // FutureTask.get blocks until the new thread has returned its loop, so the comparison sees
        // the other thread's value.
        FutureTask<EventLoop> other = new FutureTask<>(ThreadLocalEventLoop::currentEventLoop);
        Thread thread = new Thread(other);
        thread.start();
        assertNotSame(mine, other.get());
        assertSame(thread, ((ThreadEventLoop) other.get()).thread);
    }

    @Test
    public void keysFlagsAndChildHandles() {
        ContextKey base = new ContextKey() { };
        CoroutineContextKey inner = new CoroutineContextKey(base, null);
        // Wrapping a key that is itself a wrapper resolves to the innermost base key, not to the
        // wrapper passed in.
        assertSame(base, new CoroutineContextKey(inner, null).topmostKey);
        CompletedExceptionally failed = new CompletedExceptionally(new RuntimeException(), false);
        // Constructing with false starts the handled flag at 0, so the first compare-and-set from
        // 0 to 1 succeeds; constructing with true starts it at 1.
        assertTrue(CompletedExceptionally.handledUpdater.compareAndSet(failed, 0, 1));
        assertEquals(1, CompletedExceptionally.handledUpdater.get(new CompletedExceptionally(null, true)));
        assertFalse(new NonCancellableChildHandle(null).onChildCancelled(new RuntimeException()));
    }
}
