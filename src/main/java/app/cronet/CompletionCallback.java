package app.cronet;

/** Kind 1 ("onSucceeded"): tells the callback, reports the finished request and counts it as no longer active. */
public final class CompletionCallback implements Runnable {
    public final ExecutorQueue queue;
    public final StreamState info;
    public final int kind;

    public CompletionCallback(ExecutorQueue queue, StreamState info, int kind) {
        this.queue = queue;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChannelStream request = queue.request;
        try {
            queue.callback.onSucceeded(request, info);
        } catch (Exception e) {
            // A throwing onSucceeded is only logged; cleanup and the count still run.
            ChannelStream.reportCallbackException(request, "onSucceeded", e);
        }
        queue.cleanup();
        // Matches the increment in ChannelStream.start.
        request.engine.activeRequestCount.decrementAndGet();
    }
}
