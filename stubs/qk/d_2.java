// Stand-in for an obfuscated RxJava Maybe helper: its shared empty-fallback function.
package qk;

public final class d_2 {
    public static final fk.i_2 c = new fk.i_2();
}
