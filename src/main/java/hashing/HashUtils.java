package hashing;

/** Hash step of the data classes: adds a field's hash (0 for null) and multiplies. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int acc, int mult, Object field) {
        // Example: combine(1, 31, "a") gives (1 + 97) × 31 = 3038.
        return (acc + (field == null ? 0 : field.hashCode())) * mult;
    }
}
