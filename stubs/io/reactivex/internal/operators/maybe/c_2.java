// Stand-in for an obfuscated RxJava Maybe.zipArray stage (plain; the class name is not one RxJava has).
package io.reactivex.internal.operators.maybe;

public class c_2<T> extends fk.i_2<T> {
    public final fk.l_2[] sources;
    public final Object zipper;

    public c_2(fk.l_2[] sources, Object zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }
}
