// Stand-in for org.chromium.net.UploadDataProvider (Cronet API).
package org.chromium.net;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * This lacks Cronet's Closeable close() method.
 */
public abstract class UploadDataProvider {
    public abstract long getLength() throws IOException;

    public abstract void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException;

    public abstract void rewind(UploadDataSink uploadDataSink) throws IOException;
}
