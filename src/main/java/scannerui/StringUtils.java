package scannerui;

/**
 * Prefix checks for the schemas of barcode texts, which QR codes write in either case
 * ("tel:" or "TEL:").
 */
public final class StringUtils {

    public static boolean hasPrefix(String text, String prefix) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * The text after the prefix, or the whole text when it does not start with it.
     */
    public static String removePrefix(String text, String prefix) {
        return hasPrefix(text, prefix) ? text.substring(prefix.length()) : text;
    }
}
