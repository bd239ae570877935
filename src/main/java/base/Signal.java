package base;

import signals.SignalsBuilder;

/** A collected signal, written into the request's signals. */
public interface Signal {
    /**
     * Writes this signal's values into the builder.
     */
    void applyTo(SignalsBuilder builder);
}
