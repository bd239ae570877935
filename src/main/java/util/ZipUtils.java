package util;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ZipUtils {
    private static final ErrorReport ERROR_REPORT = new ErrorReport();

    /**
     * Finds the ZIP End of Central Directory record, allowing a trailing comment of up to
     * maxCommentSize bytes. Returns a little-endian buffer from the record (position 0) to the end
     * of the file, and the record's file offset; null when there is none.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        long fileSize = file.length();
        // 22 bytes is the record's fixed part, so a smaller file cannot hold one.
        if (fileSize < 22L) {
            return null;
        }
        // The comment length is a 16-bit field, so at most 65535, and it can't exceed what
        // precedes a 22-byte record. Example: a 30-byte file allows 8.
        maxCommentSize = (int) Math.min(Math.min(maxCommentSize, 65535), fileSize - 22L);
        ByteBuffer tail = ByteBuffer.allocate(maxCommentSize + 22);
        tail.order(ByteOrder.LITTLE_ENDIAN);
        long tailOffset = fileSize - tail.capacity();
        file.seek(tailOffset);
        file.readFully(tail.array(), tail.arrayOffset(), tail.capacity());
        // Searched from the end: the record's comment length must match the bytes after it.
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            int position = tail.capacity() - 22 - commentLength;
            // 0x06054b50 is the record signature, and offset 20 holds its unsigned comment length.
            if (tail.getInt(position) == 0x06054b50 && (tail.getShort(position + 20) & 0xffff) == commentLength) {
                tail.position(position);
                // The slice shares the tail's array and runs from the record to the end of the
                // file.
                ByteBuffer eocd = tail.slice();
                eocd.order(ByteOrder.LITTLE_ENDIAN);
                return Pair.create(eocd, tailOffset + position);
            }
        }
        return null;
    }

    /**
     * The report that parse failures are noted in; callers add each failure's message.
     */
    public static ErrorReport errorReport(Throwable error, Throwable cause) {
        // Both arguments are ignored; every call returns the one shared report.
        return ERROR_REPORT;
    }

    /** Messages of parse failures, kept for later reporting. */
    public static final class ErrorReport {
        /**
         * Synchronized for adds from several threads. Iterating still needs a lock on the list.
         */
        public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    }
}
