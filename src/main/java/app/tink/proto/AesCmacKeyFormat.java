package app.tink.proto;

import app.tink.keys.KeyTypeInfo;

/** An AES-CMAC key: its parameters and its key material. */
public final class AesCmacKeyFormat {
    public final AesCmacKey parameters;
    public final Holder keyHolder;

    public AesCmacKeyFormat(AesCmacKey parameters, KeyTypeInfo key) {
        this.parameters = parameters;
        // The key material is kept as the Holder's Object value, so a reader casts it back to
        // KeyTypeInfo.
        this.keyHolder = new Holder(key);
    }

    /** Holds the key material. */
    public static final class Holder {
        public final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }
}
