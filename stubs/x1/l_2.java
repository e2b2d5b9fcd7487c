// Stand-in for an obfuscated constants holder of an outside SDK.
package x1;

public final class l_2 {
    public static final int c = 0;
}
