package app.tink.proto;

/** Marker for key managers. */
public interface KeyManager {
}
