// Stand-in for the data-transport runtime's obfuscated client metrics: time window, per-source drops, storage, app namespace.
package w4;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final e_2 a;
    public final List b;
    public final b_2 c;
    public final String d;

    public a_2(e_2 window, List sources, b_2 global, String namespace) {
        a = window;
        b = sources;
        c = global;
        d = namespace;
    }

    public static final class a_3 {
        public e_2 a;
        public List b = new ArrayList();
        public b_2 c;
        public String d;
    }
}
