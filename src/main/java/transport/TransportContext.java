/*
 * Identifies an upload target by backend name alone; Uploader uses this name to look up the
 * backend.
 */
package transport;

/** Where events go: the name of a registered backend. */
public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    /**
     * Equal names mean equal contexts, with matching hash codes, so contexts work as map keys.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TransportContext && backendName.equals(((TransportContext) o).backendName);
    }

    @Override
    public int hashCode() {
        return backendName.hashCode();
    }
}
