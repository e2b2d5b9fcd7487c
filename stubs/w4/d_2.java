// Stand-in for the data-transport runtime's obfuscated storage metrics: bytes used and the limit.
package w4;

public final class d_2 {
    public static final int c = 1;
    public final long a;
    public final long b;

    public d_2(long used, long limit) {
        a = used;
        b = limit;
    }
}
