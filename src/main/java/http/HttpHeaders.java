package http;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Request headers as (name, value) pairs in the order added; a name may repeat. */
public class HttpHeaders implements Iterable<Pair<String, String>> {
    private final List<Pair<String, String>> headers = new ArrayList<>();

    /**
     * Returns this so calls can be chained. A repeated name never replaces an earlier pair.
     */
    public HttpHeaders add(String name, String value) {
        headers.add(Pair.create(name, value));
        return this;
    }

    public int size() {
        return headers.size();
    }

    @Override
    public Iterator<Pair<String, String>> iterator() {
        return headers.iterator();
    }
}
