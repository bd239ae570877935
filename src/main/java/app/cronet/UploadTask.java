package app.cronet;

/** Kind 2: runs a request step; anything it throws fails the request as a system error. */
public final class UploadTask implements Runnable {
    public final ChannelStream request;
    public final Listener task;
    public final int kind;

    public UploadTask(ChannelStream request, Listener task, int kind) {
        this.request = request;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Catches Throwable, Errors included, so any failing step ends the request through
            // failWithException.
            task.run();
        } catch (Throwable t) {
            request.failWithException(new EngineException("System error", t));
        }
    }
}
