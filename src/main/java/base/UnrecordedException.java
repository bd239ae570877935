package base;

/**
 * An exception that tracing passes through unchanged, without recording the trace as failed.
 */
public class UnrecordedException extends RuntimeException {
    /**
     * Unchecked, so it crosses methods without a throws clause.
     */
    public UnrecordedException(String message) {
        super(message);
    }
}
