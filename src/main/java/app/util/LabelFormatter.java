package app.util;

/**
 * Joins a label's parts, such as a text, a separator and a link's words.
 */
public final class LabelFormatter {
    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }
}
