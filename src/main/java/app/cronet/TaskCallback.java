/*
 * Closes a request's upload body channel, then disconnects and clears its connection;
 * ChannelStream.failWithException runs it on the network executor.
 */
package app.cronet;

import android.util.Log;

import java.io.IOException;

/** Kind 2 ("fireDisconnect"): closes the request body, then disconnects the request's connection. */
public final class TaskCallback implements Runnable {
    public final ChannelStream request;
    public final int kind;

    public TaskCallback(ChannelStream request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (request.uploadSink != null) {
            try {
                request.uploadSink.closeOutputChannel();
            } catch (IOException e) {
                // A close error is only logged, so the disconnect below still runs.
                Log.e(ChannelStream.TAG, "Exception when closing OutputChannel", e);
            }
        }
        if (request.connection != null) {
            request.connection.disconnect();
            // A pending readHeaders step then sees null and returns early.
            request.connection = null;
        }
    }
}
