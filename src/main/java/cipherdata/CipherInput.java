/*
 * Holds a ciphertext array by reference; getData returns that same array.
 */
package cipherdata;

/** A ciphertext to decrypt. */
public final class CipherInput {
    private final byte[] data;

    public CipherInput(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
