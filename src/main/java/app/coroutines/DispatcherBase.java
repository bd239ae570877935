package app.coroutines;

/** Base of the coroutine dispatchers. */
public abstract class DispatcherBase {
}
