package util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * The bytes between the buffer's position and limit; the buffer itself is never moved.
 */
public class ByteBufferDataSource implements DataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        // The slice starts at the current position, so offsets count from there. Later moves of
        // the caller's buffer don't affect it.
        this.buffer = buffer.slice();
    }

    @Override
    public long size() {
        return buffer.remaining();
    }

    @Override
    public void feedIntoDigests(MessageDigest[] digests, long offset, int size) {
        ByteBuffer region = buffer.duplicate();
        // Example: offset 10 and size 5 give a limit of 15.
        region.limit((int) offset + size);
        for (MessageDigest digest : digests) {
            // Each digest reads the same region from its start.
            region.position((int) offset);
            digest.update(region);
        }
    }
}
