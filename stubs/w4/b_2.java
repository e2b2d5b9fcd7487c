// Stand-in for the data-transport runtime's obfuscated global metrics.
package w4;

public final class b_2 {
    public static final int b = 1;
    public final d_2 a;

    public b_2(d_2 storage) {
        a = storage;
    }
}
