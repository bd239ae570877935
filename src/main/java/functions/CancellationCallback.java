package functions;

import kotlin.jvm.functions.Function1;

/** Called with the cause when a resumed value is dropped by cancellation. */
public interface CancellationCallback extends Function1 {
}
