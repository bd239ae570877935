/*
 * Implements the platform android.net.http.UrlRequest.Callback by forwarding each event to a
 * Cronet callback. It substitutes the Cronet request it was built with for the platform request
 * and wraps the response info with ResponseInfoWrapper. The platform request argument is ignored
 * in every method.
 */
package app.cronet;

import android.net.http.HttpException;
import android.net.http.UrlResponseInfo;

import java.nio.ByteBuffer;

/** Hands the platform request's callbacks on to a Cronet callback, with the Cronet request. */
public final class ResponseListenerHolder implements android.net.http.UrlRequest.Callback {
    public final org.chromium.net.UrlRequest.Callback callback;
    public final org.chromium.net.UrlRequest request;

    public ResponseListenerHolder(org.chromium.net.UrlRequest.Callback callback, org.chromium.net.UrlRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onRedirectReceived(android.net.http.UrlRequest r, UrlResponseInfo info, String url) throws Exception {
        callback.onRedirectReceived(request, ResponseInfoWrapper.wrap(info), url);
    }

    @Override
    public void onResponseStarted(android.net.http.UrlRequest r, UrlResponseInfo info) throws Exception {
        // Only onResponseStarted goes through a TaggedDispatcher, of kind 1, with this holder and
        // the raw info, rather than calling the callback directly.
        new TaggedDispatcher(1, this, info).call();
    }

    @Override
    public void onReadCompleted(android.net.http.UrlRequest r, UrlResponseInfo info, ByteBuffer buffer) throws Exception {
        callback.onReadCompleted(request, ResponseInfoWrapper.wrap(info), buffer);
    }

    @Override
    public void onSucceeded(android.net.http.UrlRequest r, UrlResponseInfo info) {
        callback.onSucceeded(request, ResponseInfoWrapper.wrap(info));
    }

    @Override
    public void onFailed(android.net.http.UrlRequest r, UrlResponseInfo info, HttpException error) {
        // The platform HttpException is wrapped in an EngineException with the same message, so
        // the Cronet callback receives a CronetException.
        callback.onFailed(request, ResponseInfoWrapper.wrap(info), new EngineException(error.getMessage(), error));
    }

    @Override
    public void onCanceled(android.net.http.UrlRequest r, UrlResponseInfo info) {
        callback.onCanceled(request, ResponseInfoWrapper.wrap(info));
    }
}
