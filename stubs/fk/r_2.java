// Stand-in for an obfuscated RxJava Single; d() is Single.just.
package fk;

public class r_2<T> {
    public final T value;

    public r_2(T value) {
        this.value = value;
    }

    public static <T> r_2<T> d(T value) {
        return new r_2<>(value);
    }
}
