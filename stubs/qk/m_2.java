// Stand-in for an obfuscated RxJava Maybe.subscribeOn stage (plain).
package qk;

public class m_2<T> extends fk.i_2<T> {
    public final Object source;
    public final Object scheduler;

    public m_2(Object source, Object scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }
}
