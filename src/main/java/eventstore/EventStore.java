/*
 * Keeps transport events in SQLite until they are uploaded. persist adds a context row the first
 * time a backend is seen, then the event row and one row for each metadata entry. loadBatch reads
 * a batch inside one transaction through a TaggedDispatcher. recordDropped keeps one counter for
 * each log source and reason. runCriticalSection lets SynchronizationGuard callers run a task
 * inside a transaction.
 */
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cronet.TaggedDispatcher;

import java.util.List;
import java.util.Map;

import metrics.DropReason;

import sync.GuardedTask;

import synchronization.SynchronizationGuard;

import transport.TransportContext;
import transport.TransportEvent;

/** SQLite store of events waiting for upload, their metadata, and counts of dropped events. */
public final class EventStore extends SQLiteOpenHelper implements SynchronizationGuard {
    /**
     * onCreate runs these in order on a new database; log_event_dropped is keyed on (log_source,
     * reason), so each pair has exactly one counter row.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY AUTOINCREMENT, backend_name TEXT NOT NULL UNIQUE)",
        // AUTOINCREMENT: a reused id would pick up a deleted event's metadata.
        "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " context_id INTEGER NOT NULL REFERENCES transport_contexts(_id) ON DELETE CASCADE,"
            + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
            + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE,"
            + " name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
            + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))",
    };

    /** How many events one upload takes. */
    public static final class Config {
        public final int batchSize;

        public Config(int batchSize) {
            this.batchSize = batchSize;
        }
    }

    public final Config config;

    public EventStore(Context context, String name, Config config) {
        // Version 1 with the default cursor factory; onUpgrade does nothing, so raising the
        // version changes no tables.
        super(context, name, null, 1);
        this.config = config;
    }

    /** Deleting an event deletes its metadata rows too. */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite enforces foreign keys only when they are enabled on each connection, so without
        // this the ON DELETE CASCADE clauses would not run.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs in array order, so the tables are created in the order listed.
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper caches the writable database; the first call opens it, running
        // onConfigure and, for a new file, onCreate.
        return getWritableDatabase();
    }

    /**
     * Returns the context's row id, or null when no row matches; backend_name is UNIQUE, so at
     * most one row can match.
     */
    public static Long getContextId(SQLiteDatabase db, TransportContext context) {
        return (Long) withCursor(
                db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?", new String[] {context.backendName}),
                cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    /**
     * Returns whatever the function returns, and the finally block closes the cursor even when the
     * function throws.
     */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The ids of stored events as an SQL list, for example "(4,7)". */
    public static String toIdList(Iterable events) {
        // An empty iterable gives "()". Each element must be a StoredEvent, or the cast throws
        // ClassCastException.
        StringBuilder ids = new StringBuilder("(");
        for (Object event : events) {
            // A comma goes in only after the first id; "(4" becomes "(4,7" when the second id is
            // appended.
            if (ids.length() > 1) {
                ids.append(',');
            }
            ids.append(((StoredEvent) event).id);
        }
        return ids.append(')').toString();
    }

    /** Stores the event under its context, with one metadata row per entry. */
    public long persist(TransportContext context, TransportEvent event) {
        SQLiteDatabase db = getDatabase();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            ContentValues values = new ContentValues();
            values.put("backend_name", context.backendName);
            // insertOrThrow returns the new row id, which becomes this event's context_id.
            contextId = db.insertOrThrow("transport_contexts", null, values);
        }
        ContentValues row = new ContentValues();
        row.put("context_id", contextId);
        row.put("transport_name", event.transportName);
        row.put("timestamp_ms", event.eventMillis);
        row.put("uptime_ms", event.uptimeMillis);
        row.put("payload_encoding", event.payloadEncoding);
        row.put("payload", event.payload);
        row.put("code", event.code);
        // Always 1, the same as the column's default.
        row.put("inline", 1);
        // The new event id keys its metadata rows; AUTOINCREMENT never hands out an id again after
        // its row is deleted.
        long id = db.insertOrThrow("events", null, row);
        // One row per map entry, and an empty map adds none; a null name or value breaks the NOT
        // NULL rule, and insertOrThrow then throws.
        for (Map.Entry<String, String> entry : event.metadata.entrySet()) {
            ContentValues metadata = new ContentValues();
            metadata.put("event_id", id);
            metadata.put("name", entry.getKey());
            metadata.put("value", entry.getValue());
            db.insertOrThrow("event_metadata", null, metadata);
        }
        return id;
    }

    /** The next batch of the context's events, with their metadata. */
    public List<StoredEvent> loadBatch(TransportContext context) {
        // The dispatcher gets this store and the context and runs inside inTransaction, so the
        // batch is read in one transaction; the cast assumes it returns a List of StoredEvent.
        return (List<StoredEvent>) inTransaction(new TaggedDispatcher(0, this, context));
    }

    /** Adds count to the dropped events of this log source and reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // INSERT OR IGNORE creates the counter at 0 only for a new (source, reason) pair, and the
        // UPDATE then adds count, so calls with 3 and then 2 leave 5.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[] {logSource, reason.code});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.code});
    }

    /** Runs the function on the database inside one transaction. */
    public Object inTransaction(Function function) {
        SQLiteDatabase db = getDatabase();
        // Changes commit only if setTransactionSuccessful runs before endTransaction; if the
        // function throws, that call is skipped, the finally block rolls everything back and the
        // exception propagates.
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object runCriticalSection(GuardedTask task) {
        // The task ignores the database argument but runs inside inTransaction's transaction, and
        // its result is returned.
        return inTransaction(db -> task.execute());
    }
}
