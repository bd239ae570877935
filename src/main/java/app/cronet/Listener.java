package app.cronet;

/** A unit of request work whose failure the runner routes into the request. */
public interface Listener {
    /**
     * May throw; the runner fails the request instead of propagating the exception.
     */
    void run() throws Exception;
}
