// Stand-in for an obfuscated RxJava predicate interface (io.reactivex.functions.Predicate).
package kk;

public interface g_2 extends io.reactivex.functions.Predicate<Object> {
    boolean test(Object value);
}
