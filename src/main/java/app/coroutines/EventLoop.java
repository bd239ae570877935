package app.coroutines;

/** Runs the queued coroutine work of one thread. */
public abstract class EventLoop {
}
