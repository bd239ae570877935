// Stand-in for an obfuscated Tink-internal decrypting primitive (not in the served tink).
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

public interface O_2 {
    /** Decrypts the ciphertext bound to the associated data. */
    Object a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
