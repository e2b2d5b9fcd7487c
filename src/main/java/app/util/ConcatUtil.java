/*
 * Joins five strings in order and returns the builder so callers can keep appending.
 */
package app.util;

public final class ConcatUtil {
    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
