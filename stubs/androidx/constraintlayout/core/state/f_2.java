// Stand-in for an obfuscated merged-lambda holder that the first commit lacks (not part of the served constraintlayout-core).
package androidx.constraintlayout.core.state;

public final class f_2 {
    public static final f_2 o = new f_2();
}
