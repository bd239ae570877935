/*
 * Turns a batch of transport events into one JSON array of objects, with each payload
 * Base64-encoded on a single line. It posts the array as UTF-8 to the fixed URL and maps the HTTP
 * answer to a backend status. decorate is a separate step, run before storing, and the metadata it
 * adds then goes out inside each event's metadata object.
 */
package httpbackend;

import android.os.Build;
import android.util.Base64;

import backends.TransportBackend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import transport.TransportEvent;

/** Posts events as a JSON array to a URL. */
public final class HttpBackend implements TransportBackend {
    /**
     * The target is given at construction; each send opens a new connection to it.
     */
    private final String url;

    public HttpBackend(String url) {
        this.url = url;
    }

    /** Adds the device's model and SDK level to the event's metadata. */
    @Override
    public TransportEvent decorate(TransportEvent event) {
        return event.toBuilder()
                .addMetadata("model", Build.MODEL)
                .addMetadata("sdk-version", String.valueOf(Build.VERSION.SDK_INT))
                .build();
    }

    /** 2xx is OK, 400 an invalid payload, 5xx or no answer a transient error, anything else fatal. */
    @Override
    public Status send(List<TransportEvent> events) {
        try {
            JSONArray body = new JSONArray();
            for (TransportEvent event : events) {
                // Each event becomes one object; a null code leaves out the "code" key, because
                // org.json's put with a null value removes the key.
                body.put(new JSONObject()
                        .put("transport_name", event.transportName)
                        .put("event_time_ms", event.eventMillis)
                        .put("uptime_ms", event.uptimeMillis)
                        .put("code", event.code)
                        .put("payload_encoding", event.payloadEncoding)
                        .put("payload", Base64.encodeToString(event.payload, Base64.NO_WRAP))
                        .put("metadata", new JSONObject(event.metadata)));
            }
            // The array is serialized in full first, so the exact byte count is known for
            // fixed-length streaming.
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // Fixed-length mode sends a Content-Length header instead of buffering or chunking
                // the body.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                // This call waits for the server's answer; an unreachable host or a dropped
                // connection surfaces as an IOException, which is caught below.
                int code = connection.getResponseCode();
                // For example, 204 gives 204 / 100 = 2 and OK, 400 gives INVALID_PAYLOAD, 503
                // gives TRANSIENT_ERROR, and 404 or 301 give FATAL_ERROR.
                return code / 100 == 2 ? Status.OK : code == 400 ? Status.INVALID_PAYLOAD
                        : code >= 500 ? Status.TRANSIENT_ERROR : Status.FATAL_ERROR;
            } finally {
                // Runs whether the write, the read or the mapping returns or throws.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // Any I/O or JSON failure counts as transient, so Uploader keeps the batch for the
            // next upload instead of deleting it.
            return Status.TRANSIENT_ERROR;
        }
    }
}
