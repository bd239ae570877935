/*
 * Two distinct context-key instances that carry no data, so code can tell them apart only by
 * reference.
 */
package app.coroutines;

public final class ContextMarker implements coroutinecontext.ContextKey {
    public static final ContextMarker DEFAULT_MARKER = new ContextMarker();
    public static final ContextMarker ALTERNATE_MARKER = new ContextMarker();
}
