// Stand-in for an obfuscated RxJava operator class (renamed, not part of the served RxJava): keeps its source and function.
package io.reactivex.internal.operators.observable;

public class n_2<T> {
    public final Object source;
    public final Object function;

    public n_2(Object source, Object function) {
        this.source = source;
        this.function = function;
    }
}
