// Stand-in for org.chromium.net.UrlRequest (Cronet API).
package org.chromium.net;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Unlike Cronet's UrlRequest, this has no cancel, isDone, getStatus or Builder.
 */
public abstract class UrlRequest {
    public abstract static class Callback {
        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception;

        // Declares IOException only: the engine bridge calls it from a method limited to that.
        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws IOException;

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception;

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info);

        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);

        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
        }
    }

    public abstract void start();

    public abstract void followRedirect();

    public abstract void read(ByteBuffer buffer);
}
