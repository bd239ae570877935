/*
 * Exposes one byte section of a file channel and feeds sub-ranges of it to message digests.
 * feedIntoDigests reads the whole requested range into one heap buffer, then updates each digest
 * from that buffer.
 */
package util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * A section of a file, read with positional reads so the channel's own position never moves.
 */
public class ChannelDataSource implements DataSource {
    private final FileChannel channel;
    private final long offset;
    private final long size;

    public ChannelDataSource(FileChannel channel, long offset, long size) {
        this.channel = channel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public void feedIntoDigests(MessageDigest[] digests, long offset, int size) throws IOException {
        // Offsets count from the section start. For example, with a section size of 100, offset 90
        // with size 10 passes, but offset 95 with size 10 is rejected.
        if (offset < 0 || size < 0 || offset + size > this.size) {
            throw new IOException("Range out of bounds: " + offset + "+" + size + " of " + this.size);
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        long position = this.offset + offset;
        while (buffer.hasRemaining()) {
            // A positional read may return fewer bytes than asked for, so the loop resumes at the
            // file position that matches how much of the buffer is filled.
            int read = channel.read(buffer, position + buffer.position());
            if (read < 0) {
                throw new IOException("Unexpected end of file at " + (position + buffer.position()));
            }
        }
        for (MessageDigest digest : digests) {
            // The buffer is full, so each flip sets the position to 0 and the limit to the end,
            // and every digest sees the same bytes.
            buffer.flip();
            digest.update(buffer);
        }
    }
}
