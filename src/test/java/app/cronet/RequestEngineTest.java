/*
 * Runs ChannelStream requests through JavaHttpEngine against a local JDK HttpServer. It checks the
 * events a UrlRequest.Callback sees, how the upload provider is used, the request's final state
 * and what the engine's observer receives. Each test calls run(), which starts one request and
 * polls until the observer has recorded a FinishedRequestInfo. It then shuts down the
 * single-thread callback executor, so every queued callback has run before the asserts read the
 * shared lists. The observer added in startServer always throws after recording, so tests also see
 * how a failing observer is logged. The last test drives the adapters between the platform
 * android.net.http types and the Cronet ones directly, with no request started.
 */
package app.cronet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.http.BidirectionalStream;
import android.net.http.HeaderBlock;
import android.net.http.HttpEngine;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RequestEngineTest {
    /**
     * Server-side log with one "path:bodyLength" entry per request, such as "/r:20000". It is
     * synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Written by the callbacks on the callbacks executor and read by the test thread only after
     * run() has drained that executor.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled by the observer; run() polls it to learn that the request is over.
     */
    private final List<FinishedRequestInfo> finished = Collections.synchronizedList(new ArrayList<>());
    /**
     * Network work runs on the cached pool; tests read the engine's observers and
     * activeRequestCount fields directly.
     */
    private final JavaHttpEngine engine = new JavaHttpEngine(Executors.newCachedThreadPool());
    /**
     * A single thread keeps callbacks in order. JUnit builds a new test object per test, and run()
     * shuts this executor down after its one request.
     */
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor();
    /**
     * Response bytes, appended by Recorder.onReadCompleted.
     */
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port; base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "/r" redirects to "echo" (relative); any other path answers "got:" + the request body.
        server.createContext("/", ex -> {
            String in = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            received.add(ex.getRequestURI().getPath() + ":" + in.length());
            if (ex.getRequestURI().getPath().equals("/r")) {
                ex.getResponseHeaders().add("Location", "echo");
                // -1 means no response body. The relative Location resolves against base + "/r" to
                // base + "/echo", which is what the expected URL chain holds.
                ex.sendResponseHeaders(302, -1);
            } else {
                byte[] out = ("got:" + in).getBytes(UTF_8);
                // The length is in bytes: a 20000-byte upload is answered with 4 + 20000 = 20004
                // bytes.
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
            }
            // Closing the exchange ends the response so the client sees the body complete.
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The observer records the info and then throws; the first test expects that exception to
        // be logged under HttpEngineWrapper while the request still succeeds.
        engine.observers.add(new RequestObserver(Runnable::run) {
            @Override public void onRequestFinished(FinishedRequestInfo info) {
                finished.add(info);
                throw new IllegalStateException("observer");
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Logs each callback into events and keeps reading until the body ends. onReadCompleted adds
     * "read" only when the previous entry is not already "read", so a body spread over several
     * reads shows as one entry.
     */
    class Recorder extends UrlRequest.Callback {
        @Override public void onRedirectReceived(UrlRequest r, UrlResponseInfo info, String url) {
            events.add("redirect " + url);
            r.followRedirect();
        }

        @Override public void onResponseStarted(UrlRequest r, UrlResponseInfo info) throws IOException {
            events.add("started " + info.getHttpStatusCode());
            // The buffer holds at most 4096 bytes, so a 20004-byte response needs at least five
            // reads.
            r.read(ByteBuffer.allocateDirect(4096));
        }

        @Override public void onReadCompleted(UrlRequest r, UrlResponseInfo info, ByteBuffer buffer) {
            // events is not empty here, because onResponseStarted has already added its entry.
            if (!events.get(events.size() - 1).equals("read")) {
                events.add("read");
            }
            // flip makes the bytes just written readable: the limit moves to the write position
            // and the position goes back to 0.
            buffer.flip();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            body.write(bytes, 0, bytes.length);
            // clear resets position and limit so the same buffer is reused for the next read. The
            // cast is needed where clear() is typed as returning Buffer.
            r.read((ByteBuffer) buffer.clear());
        }

        @Override public void onSucceeded(UrlRequest r, UrlResponseInfo info) {
            events.add("succeeded " + info.getUrlChain());
        }

        @Override public void onFailed(UrlRequest r, UrlResponseInfo info, CronetException error) {
            // Joins the CronetException's message with its cause's message, for example "failed
            // Exception received from UploadDataProvider / boom".
            events.add("failed " + error.getMessage() + " / " + error.getCause().getMessage());
            // Throwing here lets the callback-failure test check that ChannelStream logs the
            // exception from onFailed and reports no second failure.
            throw new IllegalStateException("onFailed");
        }
    }

    /**
     * Serves data in chunks no larger than the buffer's free space, and fail makes every read
     * throw. pos is the next unsent byte; rewind resets it to 0 so a redirect can resend the whole
     * body.
     */
    static UploadDataProvider provider(byte[] data, boolean fail) {
        return new UploadDataProvider() {
            int pos;

            @Override public long getLength() {
                return data.length;
            }

            @Override public void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
                if (fail) {
                    throw new IOException("boom");
                }
                // Example: a 20000-byte body read into buffers with 8192 bytes free each time
                // gives chunks of 8192, 8192 and 3616.
                int n = Math.min(buffer.remaining(), data.length - pos);
                buffer.put(data, pos, n);
                pos += n;
                // Always false, since getLength already gives the total size.
                sink.onReadSucceeded(false);
            }

            @Override public void rewind(UploadDataSink sink) {
                pos = 0;
                sink.onRewindSucceeded();
            }
        };
    }

    /**
     * Starts one request and waits up to 500 × 10 ms = 5 s for the observer to report. Shutting
     * down and awaiting the callback executor afterwards makes sure every callback queued before
     * the end has run.
     */
    private ChannelStream run(String path, UrlRequest.Callback callback, UploadDataProvider provider) throws Exception {
        ChannelStream request = new ChannelStream(engine, base + path, callback, callbacks);
        if (provider != null) {
            // Upload reads run on their own executor, apart from the callback thread.
            request.setUploadDataProvider(provider, Executors.newSingleThreadExecutor());
        }
        request.start();
        for (int i = 0; i < 500 && finished.isEmpty(); i++) {
            Thread.sleep(10);
        }
        callbacks.shutdown();
        assertTrue(callbacks.awaitTermination(5, TimeUnit.SECONDS));
        return request;
    }

    @Test
    public void uploadFollowsRelativeRedirectAndReadsToTheEnd() throws Exception {
        byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 'x');
        // The 20000-byte body is larger than one read buffer, so both the upload and the response
        // take several reads.
        ChannelStream request = run("/r", new Recorder(), provider(data, false));
        // The body went to both URLs: the provider was rewound for the redirected request.
        assertEquals(List.of("/r:20000", "/echo:20000"), received);
        List<String> chain = List.of(base + "/r", base + "/echo");
        // There is only one "read" entry despite several reads, because Recorder collapses
        // consecutive reads.
        assertEquals(List.of("redirect " + base + "/echo", "started 200", "read", "succeeded " + chain), events);
        assertEquals("got:" + new String(data, UTF_8), body.toString("UTF-8"));
        assertEquals(chain, request.urlChain);
        assertEquals(7, request.state.get());
        // The 20000 bytes are sent twice, once to each URL, so the sink sees several provider
        // reads.
        assertTrue(request.uploadSink.readCount >= 3);
        // The engine's active count is back to 0 once the request has ended.
        assertEquals(0, engine.activeRequestCount.get());
        FinishedRequestInfo info = finished.get(0);
        assertEquals(RequestFinishedInfo.SUCCEEDED, info.getFinishedReason());
        // The info reports the first URL of the chain, not the redirect target.
        assertEquals(base + "/r", info.getUrl());
        assertEquals(200, info.getResponseInfo().getHttpStatusCode());
        assertTrue(info.getAnnotations().isEmpty());
        assertNotNull(info.getMetrics());
        // The observer's exception is only logged; it did not change the SUCCEEDED result checked
        // above.
        assertTrue(ShadowLog.getLogsForTag("HttpEngineWrapper").get(0).msg.contains("Exception thrown from observation task"));
    }

    @Test
    public void throwingCallbackFailsTheRequestOnce() throws Exception {
        // onResponseStarted throws instead of reading, so the request fails with the callback's
        // exception as the cause.
        ChannelStream request = run("/echo", new Recorder() {
            @Override public void onResponseStarted(UrlRequest r, UrlResponseInfo info) {
                throw new IllegalArgumentException("user");
            }
        }, null);
        // There is a single failed entry: the exception thrown from onFailed itself is logged, not
        // turned into another onFailed call.
        assertEquals(List.of("failed Exception received from UrlRequest.Callback / user"), events);
        assertEquals(6, request.state.get());
        assertEquals(0, engine.activeRequestCount.get());
        assertEquals(RequestFinishedInfo.FAILED, finished.get(0).getFinishedReason());
        assertTrue(ShadowLog.getLogsForTag(ChannelStream.TAG).get(0).msg.contains("Exception in onFailed method"));
    }

    @Test
    public void throwingProviderFailsTheUpload() throws Exception {
        // fail=true, so the first provider read throws IOException("boom") and the request fails
        // with that as the cause.
        run("/echo", new Recorder(), provider(new byte[10], true));
        assertEquals(List.of("failed Exception received from UploadDataProvider / boom"), events);
        assertEquals(0, engine.activeRequestCount.get());
    }

    @Test
    public void engineBridgeForwards() throws Exception {
        // A minimal HttpEngine in which only openConnection does work, returning the JDK's own
        // connection for the URL.
        HttpEngine platform = new HttpEngine() {
            @Override public void shutdown() { }
            @Override public URLConnection openConnection(URL url) throws IOException { return url.openConnection(); }
            @Override public URLStreamHandlerFactory createUrlStreamHandlerFactory() { return null; }
            @Override public android.net.http.UrlRequest.Builder newUrlRequestBuilder(String u, java.util.concurrent.Executor e, android.net.http.UrlRequest.Callback c) { return null; }
            @Override public BidirectionalStream.Builder newBidirectionalStreamBuilder(String u, java.util.concurrent.Executor e, BidirectionalStream.Callback c) { return null; }
        };
        // The GET sends no body, so the server answers just "got:".
        HttpURLConnection connection = (HttpURLConnection) new ConnectionOpener(platform).openConnection(new URL(base + "/echo"));
        assertEquals("got:", new String(connection.getInputStream().readAllBytes(), UTF_8));

        android.net.http.UrlResponseInfo platformInfo = new android.net.http.UrlResponseInfo() {
            @Override public String getUrl() { return base; }
            @Override public List<String> getUrlChain() { return List.of(base); }
            @Override public int getHttpStatusCode() { return 201; }
            @Override public String getHttpStatusText() { return "Created"; }
            @Override public boolean wasCached() { return false; }
            @Override public String getNegotiatedProtocol() { return "h2"; }
            @Override public long getReceivedByteCount() { return 9; }
            @Override public HeaderBlock getHeaders() {
                return new HeaderBlock() {
                    @Override public List<Map.Entry<String, String>> getAsList() { return List.of(Map.entry("a", "b")); }
                    @Override public Map<String, List<String>> getAsMap() { return Map.of("a", List.of("b")); }
                };
            }
        };
        // With a null callback and a direct executor, this request is never started; it is only
        // the object the holder passes on.
        UrlRequest cronetRequest = new ChannelStream(engine, base, null, Runnable::run);
        List<Object> seen = new ArrayList<>();
        // The holder pairs a Cronet callback with cronetRequest. The platform request passed in is
        // null, yet the callback receives cronetRequest together with the platform info's status,
        // header map and protocol.
        new ResponseListenerHolder(new Recorder() {
            @Override public void onResponseStarted(UrlRequest r, UrlResponseInfo info) {
                seen.addAll(List.of(r, info.getHttpStatusCode(), info.getAllHeaders(), info.getNegotiatedProtocol()));
            }
        }, cronetRequest).onResponseStarted(null, platformInfo);
        assertEquals(List.of(cronetRequest, 201, Map.of("a", List.of("b")), "h2"), seen);

        List<String> sinkCalls = new ArrayList<>();
        android.net.http.UploadDataSink platformSink = new android.net.http.UploadDataSink() {
            @Override public void onReadSucceeded(boolean last) { sinkCalls.add("read " + last); }
            @Override public void onReadError(Exception e) { sinkCalls.add("error"); }
            @Override public void onRewindSucceeded() { sinkCalls.add("rewind"); }
            @Override public void onRewindError(Exception e) { sinkCalls.add("rewind error"); }
        };
        // The adapter exposes the Cronet provider through the platform UploadDataProvider
        // interface and passes the platform sink's calls through.
        UploadDataAdapter adapter = new UploadDataAdapter(provider(new byte[] {1, 2}, false));
        ByteBuffer buffer = ByteBuffer.allocate(8);
        adapter.read(platformSink, buffer);
        adapter.rewind(platformSink);
        assertEquals(List.of("read false", "rewind"), sinkCalls);
        assertEquals(2, adapter.getLength());
        // Both bytes fit in the 8-byte buffer, so one read leaves the position at 2.
        assertEquals(2, buffer.position());
    }
}
