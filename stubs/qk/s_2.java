// Stand-in for an obfuscated RxJava Maybe.toFlowable stage (plain: completes at once).
package qk;

public class s_2<T> extends fk.f_2<T> {
    public final Object source;

    public s_2(Object source) {
        this.source = source;
    }
}
