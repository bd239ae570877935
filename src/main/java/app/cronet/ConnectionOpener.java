/*
 * Opens a URLConnection for a URL by handing this opener and the URL to a TaggedDispatcher of kind
 * 0, then casting what its call returns.
 */
package app.cronet;

import android.net.http.HttpEngine;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** Opens URL connections through the platform HttpEngine. */
public final class ConnectionOpener {
    public final HttpEngine engine;

    public ConnectionOpener(HttpEngine engine) {
        this.engine = engine;
    }

    public URLConnection openConnection(URL url) throws IOException {
        return (URLConnection) new TaggedDispatcher(0, this, url).call();
    }
}
