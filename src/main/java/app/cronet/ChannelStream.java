package app.cronet;

import android.net.http.UrlRequest.Status;
import android.util.Log;

import color.appearance.IntTaskRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.CronetException;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

import tasks.OrderedTaskQueue;

/**
 * A UrlRequest run over HttpURLConnection. States: 0 not started, 1 started, 2 redirect received,
 * 3 awaiting follow redirect, 4 awaiting read, 5 reading, 6 error, 7 complete, 8 cancelled.
 */
public final class ChannelStream extends UrlRequest {
    static final String TAG = "JavaUrlRequest";

    /**
     * Changed only by compare-and-set, so a failure and a normal step cannot both win the same
     * state.
     */
    public final AtomicInteger state = new AtomicInteger(0);
    /** An org.chromium.net.UrlRequest.Status value, reported while the request is started. */
    public volatile int status = Status.INVALID;
    public final JavaHttpEngine engine;
    public final ExecutorQueue callbackQueue;
    /** Runs this request's network steps one at a time. */
    public final Executor networkExecutor;
    public final String initialUrl;
    public final List<String> urlChain = new ArrayList<>();
    public final long startMs = System.currentTimeMillis();
    public String currentUrl;
    public String pendingRedirectUrl;
    public String method = "GET";
    public UploadDataProvider uploadProvider;
    public Executor uploadExecutor;
    public HttpURLConnection connection;
    public HttpUploadSink uploadSink;
    /** The response body. */
    public ReadableByteChannel channel;
    public int readCount;
    public StreamState streamState;
    public CronetException exception;

    public ChannelStream(JavaHttpEngine engine, String url, UrlRequest.Callback callback, Executor userExecutor) {
        this.engine = engine;
        // currentUrl starts at the initial URL and changes on each followed redirect.
        this.initialUrl = this.currentUrl = url;
        // Serialises this request's steps even when the shared engine executor runs many threads.
        this.networkExecutor = new OrderedTaskQueue(engine.executor);
        this.callbackQueue = new ExecutorQueue(this, callback, userExecutor);
    }

    /** Sends the provider's data as the body, with POST unless another method is set. */
    public void setUploadDataProvider(UploadDataProvider provider, Executor executor) {
        uploadProvider = provider;
        uploadExecutor = executor;
        // Only GET is switched, so a method other than GET set earlier is kept.
        if (method.equals("GET")) {
            method = "POST";
        }
    }

    @Override
    public void start() {
        status = Status.CONNECTING;
        // Decremented again in CompletionCallback after onSucceeded has run.
        engine.activeRequestCount.incrementAndGet();
        // Only a request in state 0 starts; the URL chain begins with the initial URL.
        transitionState(0, 1, () -> {
            urlChain.add(currentUrl);
            openConnection();
        });
    }

    @Override
    public void followRedirect() {
        // Accepted only in state 3; the pending URL is cleared so it cannot be followed twice.
        transitionState(3, 1, () -> {
            currentUrl = pendingRedirectUrl;
            pendingRedirectUrl = null;
            openConnection();
        });
    }

    @Override
    public void read(ByteBuffer buffer) {
        // Moving 4 to 5 allows one outstanding read at a time; TaggedAction moves back to 4 when
        // the read completes.
        transitionState(4, 5, new color.appearance.TaskRunnable(4, this, new TaggedDispatcher(0, this, buffer)));
    }

    /** Connects to the current URL, then sends the body if there is one, else reads the response headers. */
    private void openConnection() {
        dispatch("openConnection", new UploadTask(this, () -> {
            // Redirects come back through here, so the previous hop's connection is closed first.
            if (connection != null) {
                connection.disconnect();
            }
            connection = (HttpURLConnection) new URL(currentUrl).openConnection();
            // Redirects reach the callback through readHeaders instead of being followed inside
            // HttpURLConnection.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            if (uploadProvider != null) {
                uploadSink = new HttpUploadSink(this);
                uploadSink.start(urlChain.size() == 1);
            } else {
                status = Status.CONNECTING;
                connection.connect();
                // Without a body the headers are read right away; with one, HttpUploadSink.finish
                // reads them after the body is sent.
                readHeaders();
            }
        }, 2));
    }

    /** A 3xx answer with a Location waits for followRedirect; any other answer starts the response. */
    void readHeaders() {
        status = Status.WAITING_FOR_RESPONSE;
        dispatch("readHeaders", new UploadTask(this, () -> {
            // fireDisconnect nulls the connection after a failure, which leaves nothing to read.
            if (connection == null) {
                return;
            }
            // A copy of the chain, so later redirects do not change info already handed out.
            streamState = new StreamState(new ArrayList<>(urlChain), connection);
            int code = streamState.getHttpStatusCode();
            List<String> location = streamState.getAllHeaders().get("location");
            // Only the first Location value is used; a 3xx without Location is handled as a final
            // response.
            if (code >= 300 && code < 400 && location != null) {
                transitionState(1, 2, new DispatchTask(this, location.get(0), streamState, 1));
                return;
            }
            // For 400 and above, getInputStream throws, so the body comes from the error stream; a
            // null body leaves channel null.
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            channel = body == null ? null : Channels.newChannel(body);
            callbackQueue.post(() -> {
                // Skipped if the request failed or was cancelled in the meantime.
                if (state.compareAndSet(1, 4)) {
                    callbackQueue.callback.onResponseStarted(this, streamState);
                }
            }, "onResponseStarted");
        }, 2));
    }

    /** Runs {@code after} if the state moves from expected to next; a request that failed ignores the call. */
    public void transitionState(int expected, int next, Runnable after) {
        if (state.compareAndSet(expected, next)) {
            after.run();
            return;
        }
        int current = state.get();
        // Calls racing a failure or cancel are ignored; any other mismatch throws, for example
        // read() while the state is 1.
        if (current != 6 && current != 8) {
            throw new IllegalStateException("Invalid state transition - expected " + expected + " but was " + current);
        }
    }

    /** Runs a step on the network executor; a rejected step fails the request. */
    public void dispatch(String name, Runnable task) {
        try {
            networkExecutor.execute(task);
        } catch (RejectedExecutionException e) {
            failWithException(new EngineException("Exception posting task to executor: " + name, e));
        }
    }

    /** Moves the request to the error state once, closes it and posts onFailed. */
    public void failWithException(CronetException e) {
        int current;
        // Retried until the compare-and-set wins; a request already failed, complete or cancelled
        // is left alone, so onFailed is posted at most once.
        do {
            current = state.get();
            if (current == 6 || current == 7 || current == 8) {
                return;
            }
        } while (!state.compareAndSet(current, 6));
        exception = e;
        // The disconnect is queued on the network executor behind steps already queued.
        dispatch("fireDisconnect", new TaskCallback(this, 2));
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException closeError) {
            Log.e(TAG, "Exception when closing response channel", closeError);
        }
        // postCallback has no catch of its own, so an error from onFailed does not loop back into
        // failWithException.
        callbackQueue.postCallback("onFailed", new DispatchTask(callbackQueue, streamState, e, 2));
    }

    public static void reportCallbackException(ChannelStream request, String method, Exception e) {
        Log.e(TAG, "Exception in " + method + " method", e);
    }

    /** Tells the listener, on the callback executor, the org.chromium.net.UrlRequest.Status value of this request. */
    public void getStatus(StatusListener listener) {
        int current = state.get();
        // State 1 reports the last connect or wait status, 5 reports READING_RESPONSE, 2 to 4
        // report IDLE, and 0 or 6 to 8 report INVALID.
        int value = current == 1 ? status : current == 5 ? Status.READING_RESPONSE : current >= 2 && current <= 4 ? Status.IDLE : Status.INVALID;
        // The answer is delivered on the user executor, not on the caller's thread.
        callbackQueue.userExecutor.execute(new IntTaskRunnable(value, 1, listener));
    }
}
