// Stands in for an obfuscated string helper of a library: ends a toString() with a flag and a closing char.
package androidx.core.view.accessibility;

public final class a_2 {
    public static String a(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
