/*
 * Appends two strings to the given builder and returns its whole text.
 */
package app.util;

public final class FileKeys {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
