package app.tink.proto;

/**
 * How a key's output is prefixed. The declaration order is the proto numbering, which
 * TinkKeyRegistrations.fromOutputPrefixType switches on by ordinal.
 */
public enum OutputPrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    /** The proto number, 0 to 4. */
    public int getNumber() {
        // The proto number is the declaration position, so adding or moving a constant changes it.
        return ordinal();
    }
}
