/*
 * Builds an AES-CMAC key manager from a key format and a JCE provider after a series of checks,
 * each of which throws GeneralSecurityException or an unchecked error on failure. The returned
 * manager keeps none of the inputs.
 */
package app.tink;

import app.tink.keys.KeyTypeInfo;
import app.tink.proto.AesCmacKeyFormat;
import app.tink.proto.KeyManager;
import app.util.FipsMode;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacKeyManager implements KeyManager {
    public static AesCmacKeyManager create(final AesCmacKeyFormat format
            , final Provider provider) throws GeneralSecurityException {
        AesCmacKeyManager aesCmacKeyManager = new AesCmacKeyManager();

        if (!FipsMode.isSupported(1)) {
            throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.");
        }

        try {
            // The provider is only asked for a Mac to prove that "AESCMAC" is available; the
            // instance is discarded.
            Mac.getInstance("AESCMAC", provider);
        } catch (NoSuchAlgorithmException e) {
            throw new GeneralSecurityException("AES-CMAC not available.", e);
        }
        // The parameters are validated before the key bytes are read.
        format.parameters.validate();
        // The key spec is only built to check the key material; it is not kept.
        new SecretKeySpec(((KeyTypeInfo) format.keyHolder.value).getKeyBytes(), "AES");
        return aesCmacKeyManager;
    }
}
