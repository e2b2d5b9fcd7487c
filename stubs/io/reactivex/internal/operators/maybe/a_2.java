// Stand-in for an obfuscated RxJava Maybe.fromCallable stage (plain; the class name is not one RxJava has).
package io.reactivex.internal.operators.maybe;

public class a_2<T> extends fk.i_2<T> {
    public final Object callable;

    public a_2(Object callable) {
        this.callable = callable;
    }
}
