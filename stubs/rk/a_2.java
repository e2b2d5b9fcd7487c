// Stand-in for an obfuscated RxJava Maybe.flatMapObservable stage.
package rk;

public class a_2<T> {
    public final Object source;
    public final Object mapper;

    public a_2(Object source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }
}
