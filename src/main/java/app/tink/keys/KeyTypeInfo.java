package app.tink.keys;

/** Immutable bytes: a key type URL or key material. */
public final class KeyTypeInfo {
    private final byte[] bytes;

    public KeyTypeInfo(byte[] bytes) {
        // Copies the input, so later changes to the caller's array do not reach this object.
        this.bytes = bytes.clone();
    }

    public byte[] getKeyBytes() {
        // Returns a copy; changing it leaves the stored bytes intact.
        return bytes.clone();
    }
}
