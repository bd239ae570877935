/*
 * Writes a request body from the upload provider into the request's HttpURLConnection. It chooses
 * the streaming mode from the body length, and when the body ends it hands back to the request to
 * read the response headers. The connection is captured at construction, so the sink must be built
 * after ChannelStream.openConnection has opened it.
 */
package app.cronet;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.RejectedExecutionException;

/** Writes a request body to the request's HttpURLConnection. */
public final class HttpUploadSink extends UploadSink {
    public final ChannelStream request;
    public final HttpURLConnection connection;
    /** Null until the first read opens the connection. */
    public WritableByteChannel channel;
    public OutputStream outputStream;

    public HttpUploadSink(ChannelStream request) {
        super(request.uploadProvider, request.uploadExecutor, request.networkExecutor);
        this.request = request;
        this.connection = request.connection;
    }

    @Override
    void executeOnExecutor(Listener task, String name) {
        try {
            executor.execute(new color.appearance.TaskRunnable(2, name, new UploadTask(request, task, 2)));
        } catch (RejectedExecutionException e) {
            fail(e);
        }
    }

    @Override
    void initializeStart(long totalBytes) {
        if (totalBytes > 0) {
            // A known positive length uses fixed-length streaming. Zero or a negative length falls
            // back to chunked mode with 8192-byte chunks.
            connection.setFixedLengthStreamingMode(totalBytes);
        } else {
            connection.setChunkedStreamingMode(8192);
        }
    }

    @Override
    int write(ByteBuffer buffer) throws IOException {
        int written = 0;
        while (buffer.hasRemaining()) {
            // channel.write may take only part of the buffer, so the loop repeats until the buffer
            // is drained; the flush then pushes the bytes to the connection.
            written += channel.write(buffer);
        }
        outputStream.flush();
        return written;
    }

    @Override
    void finish() throws IOException {
        closeOutputChannel();
        request.readHeaders();
    }

    @Override
    void fail(Throwable error) {
        request.failWithException(new CallbackException("Exception received from UploadDataProvider", error));
    }

    /** Closing the channel closes the connection's output stream, which ends the body. */
    void closeOutputChannel() throws IOException {
        if (channel != null) {
            channel.close();
        }
    }
}
