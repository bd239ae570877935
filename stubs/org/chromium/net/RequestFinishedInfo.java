// Stand-in for org.chromium.net.RequestFinishedInfo (Cronet API).
package org.chromium.net;

import java.util.Collection;

public abstract class RequestFinishedInfo {
    public static final int SUCCEEDED = 0;
    public static final int FAILED = 1;
    public static final int CANCELED = 2;

    /**
     * Unlike Cronet's Metrics, this declares none of the timing or byte-count getters.
     */
    public abstract static class Metrics {
    }

    public abstract String getUrl();

    public abstract Collection<Object> getAnnotations();

    public abstract Metrics getMetrics();

    public abstract int getFinishedReason();

    public abstract UrlResponseInfo getResponseInfo();

    public abstract CronetException getException();
}
