package checks;

import kotlin.jvm.internal.Intrinsics;

/** Equality of compiled Kotlin data classes, null-safe. */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object first, Object second) {
        // True for two nulls; otherwise first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }
}
