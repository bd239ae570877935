package app.cronet;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * Moves a request body from an upload data provider to the network. Sink states: 0 awaiting read
 * result, 1 awaiting rewind result, 2 uploading, 3 not started.
 */
public abstract class UploadSink extends UploadDataSink {
    /**
     * Starts in state 3 (not started). Each provider callback moves the state from exactly one
     * value (0 or 1) to 2, so a duplicate or late callback throws instead of running twice.
     */
    public final AtomicInteger sinkState = new AtomicInteger(3);
    public final UploadDataProvider provider;
    /** The user's executor for provider calls. */
    public final Executor uploadExecutor;
    /** The network-side executor. */
    public final Executor executor;
    public ByteBuffer buffer;
    public int readCount;
    private long totalBytes;
    private long writtenBytes;

    protected UploadSink(UploadDataProvider provider, Executor uploadExecutor, Executor executor) {
        this.provider = provider;
        this.uploadExecutor = uploadExecutor;
        this.executor = executor;
    }

    /**
     * Provider calls run on the user's executor. If that executor rejects the task, the upload
     * fails through fail() rather than throwing at the caller.
     */
    public void executeOnUploadExecutor(Listener task, String name) {
        try {
            uploadExecutor.execute(new DispatchTask(this, name, task, 0));
        } catch (RejectedExecutionException e) {
            fail(e);
        }
    }

    /** Runs a step on the network-side executor. */
    abstract void executeOnExecutor(Listener task, String name);

    /** Sets up the connection for a body of this length (-1 unknown). */
    abstract void initializeStart(long totalBytes);

    /** Writes the buffer out and returns the number of bytes written. */
    abstract int write(ByteBuffer buffer) throws IOException;

    /** Ends the body. */
    abstract void finish() throws IOException;

    abstract void fail(Throwable error);

    /** Reads the length, then starts reading (first pass) or rewinds the provider (after a redirect). */
    public void start(boolean firstTime) {
        executeOnUploadExecutor(() -> {
            totalBytes = provider.getLength();
            // A zero-length body finishes at once: no buffer is allocated and the provider is
            // never asked to read.
            if (totalBytes == 0) {
                finish();
                return;
            }
            // A known length under 8192 gets one spare byte, so an overlong read can show up in
            // the length check. For example, 100 gives 101. An unknown length (-1) or 8192 and
            // more gets 8192.
            buffer = ByteBuffer.allocateDirect(totalBytes > 0 && totalBytes < 8192 ? (int) totalBytes + 1 : 8192);
            initializeStart(totalBytes);
            if (firstTime) {
                executeOnExecutor(new ChannelReader(this, 0), "startRead");
            } else {
                // Set before rewind, because the provider may report onRewindSucceeded at once,
                // and that callback only accepts state 1.
                sinkState.set(1);
                provider.rewind(this);
            }
        }, "start");
    }

    @Override
    public void onReadSucceeded(boolean finalChunk) {
        if (!sinkState.compareAndSet(0, 2)) {
            throw new IllegalStateException("onReadSucceeded() called when not awaiting a read result; in state: " + sinkState.get());
        }
        executeOnExecutor(() -> {
            // Switches the buffer from the provider's writing to reading out.
            buffer.flip();
            // Skipped for unknown length. Example: total 100, written 90, 20 bytes read gives 110
            // and fails.
            if (totalBytes != -1 && totalBytes - writtenBytes < buffer.remaining()) {
                fail(new IllegalArgumentException("Read upload data length " + (writtenBytes + buffer.remaining()) + " exceeds expected length " + totalBytes));
                return;
            }
            writtenBytes += write(buffer);
            // A known length continues until every byte is written. An unknown length continues
            // until the provider marks the final chunk.
            if (writtenBytes < totalBytes || (totalBytes == -1 && !finalChunk)) {
                buffer.clear();
                // The next read starts directly on this thread, not through a new executor task.
                new ChannelReader(this, 0).run();
            } else {
                finish();
            }
        }, "onReadSucceeded");
    }

    @Override
    public void onReadError(Exception exception) {
        fail(exception);
    }

    @Override
    public void onRewindSucceeded() {
        if (!sinkState.compareAndSet(1, 2)) {
            throw new IllegalStateException("onRewindSucceeded() called when not awaiting a rewind; in state: " + sinkState.get());
        }
        executeOnExecutor(new ChannelReader(this, 0), "startRead");
    }

    @Override
    public void onRewindError(Exception exception) {
        fail(exception);
    }
}
