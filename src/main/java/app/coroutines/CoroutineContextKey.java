/*
 * Context key that pairs a cast function with the root of a key chain. The constructor flattens
 * nesting: if key3 wraps key2 and key2 wraps a plain key1, key3.topmostKey is key1.
 */
package app.coroutines;

import app.util.Checks;

public final class CoroutineContextKey implements coroutinecontext.ContextKey {
    public final functions.CastFunction safeCast;
    public final coroutinecontext.ContextKey topmostKey;

    public CoroutineContextKey(coroutinecontext.ContextKey baseKey, functions.CastFunction safeCast) {
        Checks.checkParameterNotNull(baseKey, "baseKey");
        this.safeCast = safeCast;
        this.topmostKey = baseKey instanceof CoroutineContextKey ? ((CoroutineContextKey) baseKey).topmostKey : baseKey;
    }
}
