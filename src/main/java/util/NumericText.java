package util;

public abstract class NumericText {
    /**
     * prefixLong(7, "id") gives "id7". Note that the value comes before the prefix here, unlike
     * withInt.
     */
    public static String prefixLong(long value, String prefix) {
        return prefix + value;
    }

    /**
     * Example: twoInts(3, 4, "x", "..") gives "x3..4". Both numbers are appended as decimal text.
     */
    public static String twoInts(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    /**
     * Picks by index: value 0 gives first, 1 second, 2 third, anything else the last, the
     * fallback. Example: pick(1, 3, 2, 1, 10) is 2.
     */
    public static int pick(int value, int first, int second, int third, int fallback) {
        switch (value) {
            case 0:
                return first;
            case 1:
                return second;
            case 2:
                return third;
            default:
                return fallback;
        }
    }
}
