package listeners;

/** Receives the result of an ad SDK request. */
public interface ResultListener {
}
