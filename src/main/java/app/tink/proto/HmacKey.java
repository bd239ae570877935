package app.tink.proto;

/** Type token of the HMAC parameters, registered with their serializer. */
public final class HmacKey {
    /**
     * Private, and no instance is created here; only the class serves as the token.
     */
    private HmacKey() {
    }
}
