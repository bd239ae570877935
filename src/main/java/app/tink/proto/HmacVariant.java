package app.tink.proto;

/** HMAC key variant: which output prefix the MAC tags get. */
public enum HmacVariant {
    /**
     * Same names and order as Variant, but a separate type, so the two need an explicit mapping.
     */
    TINK,
    CRUNCHY,
    LEGACY,
    RAW
}
