/*
 * Delivers a redirect to the request's user callback, with the response info of the redirecting
 * answer and the target URL. As a Listener it may throw, and its runner decides what a thrown
 * exception does.
 */
package app.cronet;

/** Kind 2 ("onRedirectReceived"): tells the callback where the request is redirected. */
public final class CallbackRunnable implements Listener {
    public final ExecutorQueue queue;
    public final StreamState info;
    public final String url;
    public final int kind;

    public CallbackRunnable(ExecutorQueue queue, StreamState info, String url, int kind) {
        this.queue = queue;
        this.info = info;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() throws Exception {
        queue.callback.onRedirectReceived(queue.request, info, url);
    }
}
