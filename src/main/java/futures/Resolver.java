package futures;

/** Attaches a completer to the work that will complete it; returns a tag for debugging. */
public interface Resolver {
    /**
     * The returned tag is only for debugging, not a result.
     */
    Object resolve(Completer completer);
}
