package util;

/** Maps an enum's stored code (ordinal + 1, 0 meaning unset) back to its ordinal. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /**
     * Example: code 3 gives ordinal 2. Code 0 throws instead of yielding -1.
     */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("enum code is unset");
        }
        return code - 1;
    }
}
