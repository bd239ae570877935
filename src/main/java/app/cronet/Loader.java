package app.cronet;

import java.io.IOException;

/** A unit of work in the HttpEngine bridge whose IOException passes straight to the caller. */
public interface Loader {
    /**
     * The result is untyped, so callers cast it.
     */
    Object call() throws IOException;
}
