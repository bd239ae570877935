/*
 * Abstract receiver for a stream's events: headers, timestamped data chunks with flags,
 * timestamped errors, and a delay the subclass supplies.
 */
package app.cronet;

/** Receives the events of a stream. */
public abstract class EventSink {
    public abstract void onHeaders(ResponseHeaders responseHeaders);

    public abstract void onData(long timestamp, DataBuffer buffer, DataFlags dataFlags);

    public abstract void onError(long timestamp, ErrorInfo errorInfo);

    public abstract long getDelay();
}
