// Stand-in for an obfuscated string-building helper that R8 placed beside concurrent-futures' classes (not part of that
// library): joins a text, a number and a text.
package androidx.concurrent.futures;

public final class a_2 {
    public static String a(String first, long value, String last) {
        return first + value + last;
    }
}
