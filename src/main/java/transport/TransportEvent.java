/*
 * Holds one event's fields. A backend changes an event by copying it into an EventBuilder through
 * toBuilder, adjusting the copy and building a new event.
 */
package transport;

import eventbuilder.EventBuilder;

import java.util.Collections;
import java.util.Map;

/** An event to send: its log source (transport name), times, payload, optional code and metadata. */
public final class TransportEvent {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final String payloadEncoding;
    public final byte[] payload;
    /**
     * Boxed so that an event may have no code; a null code passes through toBuilder unchanged.
     */
    public final Integer code;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, long eventMillis, long uptimeMillis, String payloadEncoding,
            byte[] payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payloadEncoding = payloadEncoding;
        this.payload = payload;
        this.code = code;
        // A read-only view, not a copy: later changes to the caller's map still show through here.
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    /**
     * Returns a builder holding every field and every metadata entry, so HttpBackend.decorate can
     * add entries and build a new event while this one stays as it is.
     */
    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder()
                .setTransportName(transportName)
                .setEventMillis(eventMillis)
                .setUptimeMillis(uptimeMillis)
                .setPayload(payloadEncoding, payload)
                .setCode(code);
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            builder.addMetadata(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
