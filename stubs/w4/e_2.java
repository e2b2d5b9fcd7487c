// Stand-in for the data-transport runtime's obfuscated time window.
package w4;

public final class e_2 {
    public final long a;
    public final long b;

    public e_2(long start, long end) {
        a = start;
        b = end;
    }
}
