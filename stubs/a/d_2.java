// Stand-in for an obfuscated string-building helper: a builder that starts with the given text.
package a;

public final class d_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
