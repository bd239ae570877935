package strings;

/** String building steps of compiled Kotlin templates and hash codes. */
public abstract class StringConcat {
    /** One step of a generated hashCode: (hash + text's hash) × multiplier. */
    public static int hashWith(int hash, int multiplier, String text) {
        // Example: hashWith(1, 31, "a") = (97 + 1) × 31 = 3038. A null text throws.
        return (text.hashCode() + hash) * multiplier;
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder builderWithLong(long value, String prefix, String suffix) {
        // Example: builderWithLong(5, "n=", "ms") holds "n=5ms".
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String concatInt(int value, String prefix, String suffix) {
        // A null prefix or suffix appears as the text "null".
        return prefix + value + suffix;
    }

    public static StringBuilder builderWithTwoInts(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }
}
