package app.tink;

/**
 * Serialization function handed to a registration; index selects its role: 0 AES-CMAC key
 * serializer, 1 AES-CMAC key parser, 2 HMAC parameters serializer, 3 HMAC parameters parser,
 * 4 HMAC key serializer, 5 HMAC key parser.
 */
public final class KeyParamsFactory {
    /**
     * Role selector, 0 to 5 as listed above; not range-checked here.
     */
    public final int index;

    public KeyParamsFactory(int index) {
        this.index = index;
    }
}
