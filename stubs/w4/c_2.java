// Stand-in for the data-transport runtime's obfuscated per-source metrics: the dropped events of one log source.
package w4;

import java.util.List;

public final class c_2 {
    public static final int c = 1;
    public final String a;
    public final List b;

    public c_2(String logSource, List dropped) {
        a = logSource;
        b = dropped;
    }
}
