// Stands in for an obfuscated toString helper of a library: appends the last value and the closing character.
package androidx.constraintlayout.core.motion;

public final class a_2 {
    public static String a(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
