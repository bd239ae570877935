package util;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A run of bytes that can be fed into digests piece by piece.
 */
public interface DataSource {
    /**
     * Length of the run in bytes, as a long, while each feedIntoDigests call takes at most an int
     * size.
     */
    long size();

    /**
     * Updates every digest with the bytes from offset to offset + size.
     */
    void feedIntoDigests(MessageDigest[] digests, long offset, int size) throws IOException;
}
