package app.coroutines;

/** Runs when a coroutine is cancelled. */
public interface CancelHandler {
    /**
     * Receives the throwable behind the cancellation.
     */
    void invoke(Throwable cause);
}
