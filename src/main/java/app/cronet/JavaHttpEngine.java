package app.cronet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Engine for requests run over HttpURLConnection: counts active requests, tells observers of finished ones. */
public final class JavaHttpEngine {
    /**
     * Counts requests between start and onSucceeded.
     */
    public final AtomicInteger activeRequestCount = new AtomicInteger();
    /**
     * Copy-on-write, so cleanup can iterate while observers are added or removed.
     */
    public final List<RequestObserver> observers = new CopyOnWriteArrayList<>();
    /** Runs the network steps; each request runs its own steps one at a time on it. */
    public final Executor executor;

    public JavaHttpEngine(Executor executor) {
        this.executor = executor;
    }
}
