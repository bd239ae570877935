package eventstore;

import transport.TransportContext;
import transport.TransportEvent;

/** An event with its row id in the store. */
public final class StoredEvent {
    /**
     * Row id in the events table; toIdList writes it into SQL id lists.
     */
    public final long id;
    public final TransportContext context;
    public final TransportEvent event;

    public StoredEvent(long id, TransportContext context, TransportEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
