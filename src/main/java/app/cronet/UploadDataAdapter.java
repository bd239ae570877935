/*
 * Lets a Cronet UploadDataProvider act as the platform UploadDataProvider. Length, read and rewind
 * are forwarded directly, and the platform sink passed to read or rewind is wrapped so the
 * provider's Cronet-side completion calls reach it.
 */
package app.cronet;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Offers a Cronet upload data provider to the platform request builder. */
public final class UploadDataAdapter extends UploadDataProvider {
    private final org.chromium.net.UploadDataProvider provider;

    public UploadDataAdapter(org.chromium.net.UploadDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public long getLength() throws IOException {
        return provider.getLength();
    }

    @Override
    public void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
        // A new SinkAdapter is made for each read. The provider reports through it with
        // onReadSucceeded or onReadError before the platform asks for more data.
        provider.read(new SinkAdapter(sink), buffer);
    }

    @Override
    public void rewind(UploadDataSink sink) throws IOException {
        // Rewind follows the same pattern, reporting through onRewindSucceeded or onRewindError.
        provider.rewind(new SinkAdapter(sink));
    }

    /** Hands the provider's answers on to the platform sink. */
    private static final class SinkAdapter extends org.chromium.net.UploadDataSink {
        private final UploadDataSink sink;

        SinkAdapter(UploadDataSink sink) {
            this.sink = sink;
        }

        @Override
        public void onReadSucceeded(boolean finalChunk) {
            sink.onReadSucceeded(finalChunk);
        }

        @Override
        public void onReadError(Exception exception) {
            sink.onReadError(exception);
        }

        @Override
        public void onRewindSucceeded() {
            sink.onRewindSucceeded();
        }

        @Override
        public void onRewindError(Exception exception) {
            sink.onRewindError(exception);
        }
    }
}
