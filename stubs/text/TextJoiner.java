// Stand-in for a string-joining helper of an outside SDK (renamed library code): joins two texts.
package text;

public final class TextJoiner {
    public static String join(String first, String second) {
        return first + second;
    }
}
