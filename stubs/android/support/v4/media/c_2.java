// Stand-in for an obfuscated string-building helper: appends a value and a suffix.
package android.support.v4.media;

public final class c_2 {
    public static String a(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
