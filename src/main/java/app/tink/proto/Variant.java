package app.tink.proto;

/** AES-CMAC key variant: which output prefix the MAC tags get. */
public enum Variant {
    /**
     * Order differs from OutputPrefixType (CRUNCHY second here), so map by name, not ordinal.
     */
    TINK,
    CRUNCHY,
    LEGACY,
    RAW
}
