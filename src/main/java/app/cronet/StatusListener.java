package app.cronet;

/** Receives the status of a request, as an org.chromium.net.UrlRequest.Status value. */
public abstract class StatusListener {
    /**
     * Called once per getStatus call, on the request's callback executor.
     */
    public abstract void onStatus(int status);
}
