/*
 * Holds a request's start and end times, which ExecutorQueue.cleanup fills from
 * ChannelStream.startMs and the time cleanup runs.
 */
package app.cronet;

import org.chromium.net.RequestFinishedInfo;

/** Timing of a finished request, in wall-clock milliseconds. */
public final class ResponseMetrics extends RequestFinishedInfo.Metrics {
    public final long requestStartMs;
    public final long requestEndMs;

    public ResponseMetrics(long requestStartMs, long requestEndMs) {
        this.requestStartMs = requestStartMs;
        this.requestEndMs = requestEndMs;
    }
}
