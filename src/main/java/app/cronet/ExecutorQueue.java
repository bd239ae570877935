/*
 * Routes the user-facing callbacks of one ChannelStream onto the user's executor. post wraps a
 * Listener so that a throw from the callback and a rejected submission both end in
 * failWithException on the request, while postCallback submits terminal callbacks as they are.
 * cleanup builds a FinishedRequestInfo from the request's final state and timings and hands it to
 * each observer registered on the engine, each on that observer's own executor.
 */
package app.cronet;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlRequest;

/** Runs one request's user callbacks on the user's executor. */
public final class ExecutorQueue {
    public final ChannelStream request;
    public final UrlRequest.Callback callback;
    public final Executor userExecutor;

    public ExecutorQueue(ChannelStream request, UrlRequest.Callback callback, Executor userExecutor) {
        this.request = request;
        this.callback = callback;
        this.userExecutor = userExecutor;
    }

    /** Runs a callback; what it throws fails the request. */
    public void post(Listener task, String name) {
        try {
            userExecutor.execute(() -> {
                try {
                    task.run();
                } catch (Throwable t) {
                    // A Throwable from user code becomes a CallbackException; failWithException
                    // ignores it once the request is already in error, complete or cancelled.
                    request.failWithException(new CallbackException("Exception received from UrlRequest.Callback", t));
                }
            });
        } catch (RejectedExecutionException e) {
            request.failWithException(new EngineException("Exception posting task to executor: " + name, e));
        }
    }

    /** Runs a terminal callback (onSucceeded, onFailed), which reports its own errors. */
    public void postCallback(String name, Runnable terminal) {
        userExecutor.execute(terminal);
    }

    /** Tells the engine's observers that the request finished. */
    public void cleanup() {
        int state = request.state.get();
        // State 7 maps to SUCCEEDED, 8 to CANCELED, and anything else, including the error state
        // 6, to FAILED.
        int reason = state == 7 ? RequestFinishedInfo.SUCCEEDED : state == 8 ? RequestFinishedInfo.CANCELED : RequestFinishedInfo.FAILED;
        FinishedRequestInfo info = new FinishedRequestInfo(request.initialUrl, null,
                new ResponseMetrics(request.startMs, System.currentTimeMillis()), reason, request.streamState, request.exception);
        for (RequestObserver observer : request.engine.observers) {
            try {
                observer.getExecutor().execute(new color.appearance.TaskRunnable(1, observer, info));
            } catch (RejectedExecutionException e) {
                Log.e("HttpEngineWrapper", "Exception posting task to executor", e);
            }
        }
    }
}
