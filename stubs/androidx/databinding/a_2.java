// Stand-in for an obfuscated string helper (joins a text and a value's string form, as Kotlin's string plus).
package androidx.databinding;

public final class a_2 {
    public static String a(String str, Object obj) {
        return str + obj;
    }
}
