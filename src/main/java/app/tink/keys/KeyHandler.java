package app.tink.keys;

/** Marker for key handlers. */
public interface KeyHandler {
}
