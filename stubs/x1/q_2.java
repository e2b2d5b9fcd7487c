// Stand-in for an obfuscated Facebook SDK Kotlin object holder.
package x1;

public final class q_2 {
    public static final q_2 a = new q_2();
}
