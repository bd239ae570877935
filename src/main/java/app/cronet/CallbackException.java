package app.cronet;

import org.chromium.net.CronetException;

/** Wraps an exception thrown by user code: a callback or an upload data provider. */
public final class CallbackException extends CronetException {
    /**
     * The cause keeps the throwable that the user code raised.
     */
    public CallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
