package app.coroutines;

/** Event loop bound to one thread. */
public final class ThreadEventLoop extends EventLoop {
    /**
     * The thread whose queued work this loop runs.
     */
    public final Thread thread;

    public ThreadEventLoop(Thread thread) {
        this.thread = thread;
    }
}
