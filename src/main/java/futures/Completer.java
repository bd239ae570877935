package futures;

/** Completes the future that a Resolver was attached to. */
public interface Completer {
}
