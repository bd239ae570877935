/*
 * Runs events end to end through the scheduler, the event store and the HTTP backend, against a
 * local HTTP server. The scheduler runs on the calling thread and the uploader hands its jobs to
 * the uploads list. Each test therefore stores events, inspects the store's tables directly, then
 * runs the queued uploads itself. The server records every request body and replies with the
 * status held in answer, so tests can drive both accepted and refused uploads.
 */
package app.cronet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.os.Build;

import backends.TransportBackend;

import com.sun.net.httpserver.HttpServer;

import eventbuilder.EventBuilder;

import eventstore.EventStore;
import eventstore.StoredEvent;

import httpbackend.HttpBackend;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.EventScheduler;

import transport.TransportContext;
import transport.TransportEvent;

import upload.Uploader;

@RunWith(RobolectricTestRunner.class)
public class EventTransportTest {
    private final List<String> posted = new ArrayList<>();
    private final List<Runnable> uploads = new ArrayList<>();
    private final List<Exception> outcomes = new ArrayList<>();
    /**
     * Its name, cct, is the key in the backends map, so events scheduled under this context reach
     * the local server.
     */
    private final TransportContext context = new TransportContext("cct");
    /**
     * The status the server sends back. Setting it before uploads run turns a test into the
     * refused case.
     */
    private int answer = 200;
    private HttpServer server;
    private EventStore store;
    private EventScheduler scheduler;

    @Before
    public void setUp() throws IOException {
        // Port 0 asks for a free port; the backend URL is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            posted.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the headers with no response body.
            ex.sendResponseHeaders(answer, -1);
            ex.close();
        });
        server.start();
        // In memory, one event per batch.
        store = new EventStore(RuntimeEnvironment.getApplication(), null, new EventStore.Config(1));
        Map<String, TransportBackend> backends = Map.of("cct", new HttpBackend("http://127.0.0.1:" + server.getAddress().getPort() + "/log"));
        // Runnable::run makes scheduling synchronous, so the store already holds the event when
        // schedule returns.
        scheduler = new EventScheduler(Runnable::run, new Uploader(store, backends, uploads::add));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The source becomes the event's transport name, which the dropped-count table later uses as
     * log_source.
     */
    private static TransportEvent event(String source, String key) {
        return new EventBuilder().setTransportName(source).setEventMillis(1).setUptimeMillis(2)
                .setPayload("json", "{}".getBytes(StandardCharsets.UTF_8)).setCode(7).addMetadata(key, "v").build();
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(store.getDatabase(), table);
    }

    /**
     * Reads the count stored under reason 5, where the refused uploads are counted; longForQuery
     * throws if no row matches.
     */
    private long dropped(String source) {
        return DatabaseUtils.longForQuery(store.getDatabase(),
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = 5", new String[] {source});
    }

    private void runUploads() {
        // Iterates over a copy, so a job that queues another upload does not break the loop. clear
        // then drops every job, including any queued during the run.
        new ArrayList<>(uploads).forEach(Runnable::run);
        uploads.clear();
    }

    @Test
    public void scheduledEventsAreStoredLoadedAndDeletedAfterUpload() {
        scheduler.schedule(context, event("src", "k1"), outcomes::add);
        scheduler.schedule(context, event("src", "k2"), outcomes::add);
        assertEquals(2, rows("events"));
        // Each event carries its own key plus model and sdk-version entries, so two events give 3
        // × 2 = 6 metadata rows.
        assertEquals(6, rows("event_metadata"));
        // Each scheduled event reports a null outcome, which marks success.
        assertEquals(Arrays.asList(null, null), outcomes);

        List<StoredEvent> batch = store.loadBatch(context);
        // The store config caps a batch at one event, so only the first event loads.
        assertEquals(1, batch.size());
        TransportEvent loaded = batch.get(0).event;
        assertEquals(Map.of("k1", "v", "model", Build.MODEL, "sdk-version", String.valueOf(Build.VERSION.SDK_INT)), loaded.metadata);
        assertEquals(List.of("src", 1L, 2L, "json", "{}", 7), List.of(loaded.transportName, loaded.eventMillis,
                loaded.uptimeMillis, loaded.payloadEncoding, new String(loaded.payload, StandardCharsets.UTF_8), loaded.code));
        assertTrue(store.loadBatch(new TransportContext("other")).isEmpty());

        runUploads();
        // There are two posts, one per one-event batch, and the second carries k2's metadata.
        assertEquals(2, posted.size());
        assertTrue(posted.get(1).contains("\"k2\":\"v\""));
        assertEquals(0, rows("events"));
        assertEquals(0, rows("event_metadata"));
    }

    @Test
    public void refusedEventsAreCountedAsDroppedAndUnknownBackendIsLogged() {
        answer = 400;
        scheduler.schedule(context, event("a", "k"), outcomes::add);
        scheduler.schedule(context, event("a", "k"), outcomes::add);
        scheduler.schedule(context, event("b", "k"), outcomes::add);
        runUploads();
        scheduler.schedule(context, event("a", "k"), outcomes::add);
        runUploads();
        assertEquals(0, rows("events"));
        // Refused events are deleted rather than kept for retry, and counted per source: three
        // from a across both rounds and one from b.
        assertEquals(List.of(3L, 1L), List.of(dropped("a"), dropped("b")));

        List<String> warnings = new ArrayList<>();
        EventScheduler.LOGGER.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { warnings.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        // An unregistered backend name is logged and reported to the callback as an
        // IllegalArgumentException with the same text. Nothing is stored and no upload is queued.
        scheduler.schedule(new TransportContext("none"), event("a", "k"), outcomes::add);
        assertEquals(List.of("Transport backend 'none' is not registered"), warnings);
        Exception refused = outcomes.get(outcomes.size() - 1);
        assertTrue(refused instanceof IllegalArgumentException);
        assertEquals(warnings.get(0), refused.getMessage());
        assertEquals(0, rows("events"));
        assertTrue(uploads.isEmpty());
    }
}
