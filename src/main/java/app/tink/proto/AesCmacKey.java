package app.tink.proto;

import java.security.GeneralSecurityException;

/** AES-CMAC parameters: key size, tag size and variant. */
public final class AesCmacKey {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final Variant variant;

    /**
     * Takes any sizes without checks; validate() enforces the allowed ranges.
     */
    public AesCmacKey(int keySizeBytes, int tagSizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    /** Only 16- and 32-byte keys and tags of 10 to 16 bytes are valid. */
    public void validate() throws GeneralSecurityException {
        // Only AES-128 or AES-256. A 24-byte key is rejected.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new GeneralSecurityException("Invalid key size " + keySizeBytes
                    + "; only 128-bit and 256-bit AES keys are supported");
        }
        // Inclusive range 10 to 16. Sixteen bytes is a full AES block.
        if (tagSizeBytes < 10 || tagSizeBytes > 16) {
            throw new GeneralSecurityException("Invalid tag size for AesCmacParameters: " + tagSizeBytes);
        }
    }
}
