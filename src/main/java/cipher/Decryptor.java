/*
 * Turns a CipherInput into a result or throws GeneralSecurityException.
 */
package cipher;

import cipherdata.CipherInput;

import java.security.GeneralSecurityException;

/** Decrypts a ciphertext. */
public interface Decryptor {
    Object decrypt(CipherInput input) throws GeneralSecurityException;
}
