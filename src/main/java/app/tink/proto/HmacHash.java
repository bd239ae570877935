package app.tink.proto;

/** Hash function of HMAC parameters. */
public enum HmacHash {
    /**
     * Order differs from HashType (SHA224 second here), so convert by name, not by ordinal.
     */
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
