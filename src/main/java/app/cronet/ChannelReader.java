/*
 * Drives one upload step for an HTTP upload sink, with the opcode picking the step. Opcode 0 opens
 * the connection's output channel on the first pass, resets the sink state and queues an opcode-1
 * reader on the upload executor. Any other opcode asks the provider to fill the sink's buffer and
 * then hands a SinkTask to the sink's executor.
 */
package app.cronet;

import android.net.http.UrlRequest.Status;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;

public final class ChannelReader implements Listener {
    public final UploadSink sink;
    public final int opcode;

    @Override
    public final void run() throws IOException {
        switch (this.opcode) {
            case 0:
                UploadSink uploadSink = this.sink;
                // getClass() throws NullPointerException here if the sink is null, before the
                // cast.
                uploadSink.getClass();
                HttpUploadSink httpSink = (HttpUploadSink) uploadSink;
                // The connection is opened only once; later passes reuse the existing channel.
                // Status moves to CONNECTING before connecting and to SENDING_REQUEST once connected.
                if (httpSink.channel == null) {
                    httpSink.request.status = Status.CONNECTING;
                    httpSink.connection.setDoOutput(true);
                    httpSink.connection.connect();
                    httpSink.request.status = Status.SENDING_REQUEST;
                    OutputStream outputStream = httpSink.connection.getOutputStream();
                    httpSink.outputStream = outputStream;
                    httpSink.channel = Channels.newChannel(outputStream);
                }
                // The state is set to 0 only after the channel exists and just before the read is
                // queued.
                uploadSink.sinkState.set(0);
                uploadSink.executeOnUploadExecutor(new ChannelReader(uploadSink, 1), "readFromProvider");
                return;
            default:
                UploadSink readingSink = this.sink;
                // The provider gets the sink itself along with its buffer.
                readingSink.provider.read(readingSink, readingSink.buffer);
                SinkTask sinkTask = new SinkTask(readingSink, 0);
                readingSink.executor.execute(sinkTask);
                return;
        }
    }

    public ChannelReader(UploadSink sink, int opcode) {
        this.opcode = opcode;
        this.sink = sink;
    }
}
