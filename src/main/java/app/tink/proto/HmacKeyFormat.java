package app.tink.proto;

/** Type token of an HMAC key, registered with its serializer. */
public final class HmacKeyFormat {
    /**
     * Private, and no instance is created here; only the class serves as the token.
     */
    private HmacKeyFormat() {
    }
}
