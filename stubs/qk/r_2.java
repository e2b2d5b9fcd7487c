// Stand-in for an obfuscated RxJava Maybe stage over a source and a second argument (plain).
package qk;

public class r_2<T> extends fk.i_2<T> {
    public final Object source;
    public final Object other;

    public r_2(Object source, Object other) {
        this.source = source;
        this.other = other;
    }
}
