package functions;

import kotlin.jvm.functions.Function1;

/** Safe cast of a context element to a key's element type; null when it does not match. */
public interface CastFunction extends Function1 {
}
