// Stand-in for FirebaseUI Auth's obfuscated Resource: a success value or a failure.
package c3;

public class f_2<T> {
    public final T value;
    public final Exception exception;

    public f_2(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> f_2<T> a(Exception exception) {
        return new f_2<>(null, exception);
    }

    public static <T> f_2<T> b() {
        return new f_2<>(null, null);
    }

    public static <T> f_2<T> c(T value) {
        return new f_2<>(value, null);
    }
}
