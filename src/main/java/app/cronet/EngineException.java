package app.cronet;

import org.chromium.net.CronetException;

/** An error of the engine itself, such as a failed connection or a rejected task. */
public final class EngineException extends CronetException {
    public EngineException(String message, Throwable cause) {
        // The cause keeps the original exception, such as a RejectedExecutionException.
        super(message, cause);
    }
}
