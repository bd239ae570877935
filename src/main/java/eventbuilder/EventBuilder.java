/*
 * Mutable builder: each setter returns this for chaining, and build passes every collected value
 * to a new TransportEvent. Fields never set stay null, or zero for the two times.
 */
package eventbuilder;

import java.util.HashMap;
import java.util.Map;

import transport.TransportEvent;

/** Builds a TransportEvent. */
public final class EventBuilder {
    private String transportName;
    private long eventMillis;
    private long uptimeMillis;
    private String payloadEncoding;
    private byte[] payload;
    /**
     * Boxed, so null means no code; the code column in EventStore accepts NULL.
     */
    private Integer code;
    /**
     * Duplicate names keep the last value, because put replaces the earlier one.
     */
    private final Map<String, String> metadata = new HashMap<>();

    public EventBuilder setTransportName(String transportName) {
        this.transportName = transportName;
        return this;
    }

    public EventBuilder setEventMillis(long eventMillis) {
        this.eventMillis = eventMillis;
        return this;
    }

    public EventBuilder setUptimeMillis(long uptimeMillis) {
        this.uptimeMillis = uptimeMillis;
        return this;
    }

    public EventBuilder setPayload(String encoding, byte[] payload) {
        this.payloadEncoding = encoding;
        this.payload = payload;
        return this;
    }

    public EventBuilder setCode(Integer code) {
        this.code = code;
        return this;
    }

    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public TransportEvent build() {
        // Can be called more than once; each call passes this builder's same metadata map
        // instance.
        return new TransportEvent(transportName, eventMillis, uptimeMillis, payloadEncoding, payload, code, metadata);
    }
}
