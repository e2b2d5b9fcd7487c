// Stand-in for an obfuscated RxJava Maybe.isEmpty stage (plain).
package qk;

public class k_2<T> extends fk.i_2<T> {
    public final Object source;

    public k_2(Object source) {
        this.source = source;
    }
}
