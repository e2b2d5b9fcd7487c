// Stand-in for Kotlin's obfuscated string helpers (kotlin.text.StringsKt).
package nn;

public final class n_2 {
    public static boolean w(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
