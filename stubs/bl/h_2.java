// Stand-in for Kotlin's obfuscated Pair (kotlin.Pair): its first (c) and second (d) value.
package bl;

public final class h_2 {
    public Object c;
    public Object d;
}
