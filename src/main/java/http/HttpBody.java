package http;

/** A request body; toString gives its text. */
public class HttpBody {
    private final String text;

    public HttpBody(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Returns the text as given, null included.
        return text;
    }
}
