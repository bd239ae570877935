package upload;

import app.cronet.TaggedDispatcher;

import backends.TransportBackend;

import eventstore.EventStore;
import eventstore.StoredEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import transport.TransportContext;
import transport.TransportEvent;

/** Sends a context's stored events to its backend, batch by batch. */
public final class Uploader {
    private static final Logger LOGGER = Logger.getLogger(Uploader.class.getName());

    public final EventStore eventStore;
    /** Where dropped events are counted: the same store. */
    public final EventStore metricsStore;
    public final Map<String, TransportBackend> backendRegistry;
    private final Executor executor;

    public Uploader(EventStore eventStore, Map<String, TransportBackend> backendRegistry, Executor executor) {
        // One store holds both the events and the drop counts.
        this.eventStore = this.metricsStore = eventStore;
        this.backendRegistry = backendRegistry;
        this.executor = executor;
    }

    /** Uploads the context's events on the executor. */
    public void schedule(TransportContext context) {
        // Returns at once; the upload runs on the executor.
        executor.execute(() -> upload(context));
    }

    /**
     * Sent events are deleted. Refused ones (invalid payload) are deleted too and counted as dropped
     * per log source; after a transient error they stay for the next upload.
     */
    public void upload(TransportContext context) {
        TransportBackend backend = backendRegistry.get(context.backendName);
        List<StoredEvent> batch;
        // Loops until no batch is left for this context. Each pass must delete its batch or stop,
        // or the loop would never end.
        while (!(batch = eventStore.loadBatch(context)).isEmpty()) {
            List<TransportEvent> events = new ArrayList<>();
            for (StoredEvent stored : batch) {
                events.add(stored.event);
            }
            TransportBackend.Status status = backend.send(events);
            // Returns without deleting, so the same batch is loaded on the next upload.
            if (status == TransportBackend.Status.TRANSIENT_ERROR) {
                LOGGER.warning("Upload of " + context.backendName + " events failed, will retry");
                return;
            }
            // Every other status, fatal included, deletes the batch (kind 8).
            eventStore.runCriticalSection(new TaggedDispatcher(8, this, batch));
            if (status == TransportBackend.Status.INVALID_PAYLOAD) {
                HashMap<String, Integer> counts = new HashMap<>();
                for (TransportEvent event : events) {
                    // Example: three events from source a and one from b give {a=3, b=1}.
                    counts.merge(event.transportName, 1, Integer::sum);
                }
                eventStore.runCriticalSection(new TaggedDispatcher(0, this, counts));
            }
        }
    }
}
