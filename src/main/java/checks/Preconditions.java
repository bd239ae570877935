package checks;

import kotlin.jvm.internal.Intrinsics;

/** Null checks of compiled Kotlin code; each throws NullPointerException on null. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParameter(Object value, String name) {
        // Throws NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        // The expression text in the message shows which call returned null.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
