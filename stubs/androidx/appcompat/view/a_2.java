// Stand-in for an obfuscated string-joining helper that R8 placed beside appcompat's classes.
package androidx.appcompat.view;

public final class a_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
