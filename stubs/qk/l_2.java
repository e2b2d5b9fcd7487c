// Stand-in for an obfuscated RxJava Maybe.just.
package qk;

public class l_2<T> extends fk.i_2<T> {
    public final T value;

    public l_2(T value) {
        this.value = value;
    }
}
