/*
 * Captures the response of one HttpURLConnection hop as a Cronet UrlResponseInfo. It keeps the
 * status code and text plus every header, both as an ordered list of name-value pairs and as a
 * case-insensitive map from each name to its values. The constructor reads the connection, so
 * getResponseCode may wait for the response and throws IOException on failure.
 */
package app.cronet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

/** Response info of a request run over HttpURLConnection, fixed when the headers arrive. */
public final class StreamState extends UrlResponseInfo {
    private final List<String> urlChain;
    private final int statusCode;
    private final String statusText;
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();
    private final Map<String, List<String>> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public StreamState(List<String> urlChain, HttpURLConnection connection) throws IOException {
        // ChannelStream passes a copy of its URL chain, so later redirects do not change this
        // info.
        this.urlChain = Collections.unmodifiableList(urlChain);
        this.statusCode = connection.getResponseCode();
        this.statusText = connection.getResponseMessage();
        // The status line comes with a null key and is left out.
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                headers.add(new AbstractMap.SimpleImmutableEntry<>(field.getKey(), value));
                // With String.CASE_INSENSITIVE_ORDER, names that differ only in case, such as
                // Location and location, merge into one entry; ChannelStream relies on this when
                // it looks up location.
                headerMap.computeIfAbsent(field.getKey(), k -> new ArrayList<>()).add(value);
            }
        }
    }

    @Override
    public String getUrl() {
        // The last URL in the chain is the one that answered. ChannelStream always adds a URL
        // before connecting, so the chain it passes is not empty.
        return urlChain.get(urlChain.size() - 1);
    }

    @Override
    public List<String> getUrlChain() {
        return urlChain;
    }

    @Override
    public int getHttpStatusCode() {
        return statusCode;
    }

    @Override
    public String getHttpStatusText() {
        return statusText;
    }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return Collections.unmodifiableList(headers);
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
        return Collections.unmodifiableMap(headerMap);
    }

    @Override
    public boolean wasCached() {
        return false;
    }

    @Override
    public String getNegotiatedProtocol() {
        return "";
    }

    @Override
    public String getProxyServer() {
        return null;
    }

    @Override
    public long getReceivedByteCount() {
        return 0;
    }
}
