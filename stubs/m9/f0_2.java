// Stand-in for an obfuscated Firebase In-App Messaging impression store.
package m9;

public class f0_2 {
    public fk.i_2 a() {
        return new fk.i_2();
    }

    public static final ja.b_2 c = new ja.b_2();
    public final Storage a = new Storage();
    public ja.b_2 cache;

    public void b(ja.b_2 impressions) {
        cache = impressions;
    }

    // Keeps the written impressions in memory.
    public static class Storage {
        public ja.b_2 stored;

        public fk.a_2 b(ja.b_2 impressions) {
            return new ok.b_2(emitter -> {
                stored = impressions;
                ((ok.b_2.a_2) emitter).m();
            });
        }
    }
}
