package http;

/** An HTTP request: URL, method, headers and an optional body. */
public class HttpRequest {
    public final HttpUrl url;
    public final String method;
    public final HttpHeaders headers;
    public final HttpBody body;

    /**
     * Fields are stored as given, and none is checked for null.
     */
    public HttpRequest(HttpUrl url, String method, HttpHeaders headers, HttpBody body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
