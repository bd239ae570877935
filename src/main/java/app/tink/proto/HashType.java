package app.tink.proto;

/** Hash function of a key proto, in proto order; UNKNOWN_HASH has no HMAC equivalent. */
public enum HashType {
    /**
     * Order is the proto order; reordering changes what each ordinal means.
     */
    UNKNOWN_HASH,
    SHA1,
    SHA384,
    SHA256,
    SHA512,
    SHA224
}
