package app.cronet;

import scheduling.EventScheduler;

import transport.TransportContext;
import transport.TransportEvent;

/** Kind 9: stores a scheduled event, then asks for an upload of its context. Runs in the store's critical section. */
public final class TaskRunnable implements sync.GuardedTask {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final TransportEvent event;
    public final int kind;

    public TaskRunnable(EventScheduler scheduler, TransportContext context, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        // Persisted before the upload is scheduled, so the upload can include it.
        scheduler.eventStore.persist(context, event);
        scheduler.uploader.schedule(context);
        return null;
    }
}
