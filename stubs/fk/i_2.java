// Stand-in for an obfuscated RxJava Maybe: a plain chain of stages (no subscription runs through it).
package fk;

public class i_2<T> implements l_2<T> {
    public i_2<T> c(Object defaultValue) {
        return new qk.l_2<>((T) defaultValue);
    }

    public i_2<T> d(Object mapper) {
        return new qk.h_2<>(this, mapper);
    }

    public i_2<T> e(Object consumer) {
        return new qk.h_2<>(this, consumer);
    }

    public i_2<T> f(Object scheduler) {
        return new qk.m_2<>(this, scheduler);
    }

    public i_2<T> j(Object mapper) {
        return new qk.h_2<>(this, mapper);
    }

    public i_2<T> k(Object fallback) {
        return new qk.r_2<>(this, fallback);
    }

    public i_2<T> m(Object other) {
        return new qk.r_2<>(this, other);
    }

    public static <T> i_2<T> i(T value) {
        return new qk.l_2<>(value);
    }
}
