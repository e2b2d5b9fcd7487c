// Stand-in for the data-transport runtime's obfuscated time-window query of the event store.
package a5;

public final class j_2 {
    public final long a;
    public final int b;

    public j_2(long now, int kind) {
        a = now;
        b = kind;
    }
}
