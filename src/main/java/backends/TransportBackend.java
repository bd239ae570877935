package backends;

import java.util.List;

import transport.TransportEvent;

/** Sends events to a server. */
public interface TransportBackend {
    /** OK, or why the send failed. */
    enum Status { OK, TRANSIENT_ERROR, FATAL_ERROR, INVALID_PAYLOAD }

    /** Adds what the backend needs to know of the event before it is stored. */
    TransportEvent decorate(TransportEvent event);

    /**
     * One Status covers the whole list of events.
     */
    Status send(List<TransportEvent> events);
}
