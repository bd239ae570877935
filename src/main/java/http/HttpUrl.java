package http;

/** A request URL as its text. */
public class HttpUrl {
    public final String text;

    /**
     * The text is kept as given; nothing here parses or checks it.
     */
    public HttpUrl(String text) {
        this.text = text;
    }
}
