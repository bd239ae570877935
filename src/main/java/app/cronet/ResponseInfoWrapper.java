/*
 * Adapts a platform android.net.http.UrlResponseInfo to the Cronet UrlResponseInfo type by
 * forwarding each getter to the wrapped object. Headers are read through the platform headers
 * object, either as a list or as a map.
 */
package app.cronet;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

/** Shows a platform android.net.http.UrlResponseInfo as a Cronet one. */
public final class ResponseInfoWrapper extends UrlResponseInfo {
    private final android.net.http.UrlResponseInfo info;

    private ResponseInfoWrapper(android.net.http.UrlResponseInfo info) {
        this.info = info;
    }

    public static ResponseInfoWrapper wrap(android.net.http.UrlResponseInfo info) {
        // A null platform info yields null rather than a wrapper, so callbacks that receive no
        // response info pass null on to Cronet code.
        return info == null ? null : new ResponseInfoWrapper(info);
    }

    @Override
    public String getUrl() {
        return info.getUrl();
    }

    @Override
    public List<String> getUrlChain() {
        return info.getUrlChain();
    }

    @Override
    public int getHttpStatusCode() {
        return info.getHttpStatusCode();
    }

    @Override
    public String getHttpStatusText() {
        return info.getHttpStatusText();
    }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        // Nothing is cached in the wrapper; each call asks the platform headers again.
        return info.getHeaders().getAsList();
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
        return info.getHeaders().getAsMap();
    }

    @Override
    public boolean wasCached() {
        return info.wasCached();
    }

    @Override
    public String getNegotiatedProtocol() {
        return info.getNegotiatedProtocol();
    }

    /** The platform info has no proxy server. */
    @Override
    public String getProxyServer() {
        return null;
    }

    @Override
    public long getReceivedByteCount() {
        return info.getReceivedByteCount();
    }
}
