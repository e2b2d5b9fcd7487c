// Stand-in for an obfuscated RxJava Single.filter stage.
package qk;

public class f_2<T> extends fk.i_2<T> {
    public final Object source;
    public final Object predicate;

    public f_2(Object source, Object predicate) {
        this.source = source;
        this.predicate = predicate;
    }
}
