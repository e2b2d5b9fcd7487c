// Stand-in for an obfuscated RxJava Maybe stage over a source and a second argument (plain).
package qk;

public class h_2<T> extends fk.i_2<T> {
    public final Object source;
    public final Object other;

    public h_2(Object source, Object other) {
        this.source = source;
        this.other = other;
    }
}
