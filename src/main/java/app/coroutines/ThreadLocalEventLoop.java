/*
 * Keeps one event loop per thread in a ThreadLocal. The first call on a thread creates a
 * ThreadEventLoop bound to that thread and stores it; later calls on the same thread return that
 * same object.
 */
package app.coroutines;

public abstract class ThreadLocalEventLoop {
    public static final ThreadLocal eventLocal = new ThreadLocal();

    public static EventLoop currentEventLoop() {
        ThreadLocal threadLocal = eventLocal;
        EventLoop eventLoop = (EventLoop) threadLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        ThreadEventLoop threadEventLoop = new ThreadEventLoop(Thread.currentThread());
        threadLocal.set(threadEventLoop);
        return threadEventLoop;
    }
}
