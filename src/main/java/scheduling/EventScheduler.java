package scheduling;

import app.cronet.DispatchTask;

import backends.TransportBackend;

import com.google.android.datatransport.TransportScheduleCallback;

import eventstore.EventStore;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import synchronization.SynchronizationGuard;

import transport.TransportContext;
import transport.TransportEvent;

import upload.Uploader;

/** Stores events for registered backends and has them uploaded. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final Executor executor;
    public final Map<String, TransportBackend> backendRegistry;
    /** The event store, which also serves as the lock around storing. */
    public final SynchronizationGuard guard;
    public final EventStore eventStore;
    public final Uploader uploader;

    public EventScheduler(Executor executor, Uploader uploader) {
        this.executor = executor;
        this.uploader = uploader;
        // The uploader's map itself, so a backend registered there is seen here too.
        this.backendRegistry = uploader.backendRegistry;
        // Both fields point at the uploader's store, so storing and uploading share one store and
        // one lock.
        this.guard = this.eventStore = uploader.eventStore;
    }

    /**
     * On the executor: decorate the event by its backend, store it and schedule its upload, then
     * tell the callback the outcome.
     */
    public void schedule(TransportContext context, TransportEvent event, TransportScheduleCallback callback) {
        // Returns at once. The outcome reaches the callback later, from the executor.
        executor.execute(new DispatchTask(this, context, callback, event));
    }
}
