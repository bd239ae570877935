package app.cronet;

/** Kind 0: counts a provider read; it runs on the sink's network-side executor. */
public final class SinkTask implements Runnable {
    public final UploadSink sink;
    public final int kind;

    public SinkTask(UploadSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Not atomic; relies on the network executor running one task at a time.
        sink.readCount++;
    }
}
