package app.cronet;

import android.database.Cursor;

import eventbuilder.EventBuilder;

import eventstore.StoredEvent;

import java.nio.ByteBuffer;
import java.util.List;

import transport.TransportContext;

/**
 * Kind 3 ({@link #run}): a=ExecutorQueue, b=StreamState, c=ByteBuffer, delivers onReadCompleted.
 * Kind 11 ({@link #apply}): a=EventStore, b=List receiving the events, c=TransportContext, reads
 * the rows of an events query.
 */
public final class TaggedAction implements Listener, eventstore.Function {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public TaggedAction(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() throws Exception {
        ExecutorQueue queue = (ExecutorQueue) a;
        // Back to awaiting a read, so the callback may call read() again.
        if (queue.request.state.compareAndSet(5, 4)) {
            // A read that finishes after a failure or cancel finds a state other than 5 and is
            // dropped.
            queue.callback.onReadCompleted(queue.request, (StreamState) b, (ByteBuffer) c);
        }
    }

    /** Columns: _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline. */
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        List<StoredEvent> events = (List<StoredEvent>) b;
        // Each row becomes one event; the cursor is not closed here.
        while (cursor.moveToNext()) {
            EventBuilder builder = new EventBuilder()
                    .setTransportName(cursor.getString(1))
                    .setEventMillis(cursor.getLong(2))
                    .setUptimeMillis(cursor.getLong(3))
                    .setPayload(cursor.getString(4), cursor.getBlob(5))
                    .setCode(cursor.isNull(6) ? null : cursor.getInt(6));
            // Column 0, the row id, becomes the stored event's id.
            events.add(new StoredEvent(cursor.getLong(0), (TransportContext) c, builder.build()));
        }
        return null;
    }
}
