package app.cronet;

import java.util.concurrent.Executor;

/** Hears of finished requests, on its own executor. */
public abstract class RequestObserver {
    private final Executor executor;

    protected RequestObserver(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * Delivered on getExecutor(); if that executor rejects, the task is only logged.
     */
    public abstract void onRequestFinished(FinishedRequestInfo info);
}
