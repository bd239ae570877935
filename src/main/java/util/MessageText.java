/*
 * Joins a prefix with an int's decimal text, so withInt("n=", 5) gives "n=5".
 */
package util;

public abstract class MessageText {
    public static String withInt(String prefix, int value) {
        return prefix + value;
    }
}
