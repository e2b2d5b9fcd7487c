// Stand-in for an obfuscated media item of an embedded ExoPlayer: id, clipping, live configuration and metadata.
package e5;

/**
 * The playback argument is dropped here, while ExoPlayer's media item keeps it as its playback
 * properties.
 */
public class t0_2 implements i_2 {
    public final String id;
    public final e_2 clipping;
    public final g_2 liveConfiguration;
    public final u0_2 metadata;

    public t0_2(String id, e_2 clipping, Object playback, g_2 liveConfiguration, u0_2 metadata) {
        this.id = id;
        this.clipping = clipping;
        this.liveConfiguration = liveConfiguration;
        this.metadata = metadata;
    }

    public static String b(int field) {
        return Integer.toString(field, 36);
    }

    public static class d_2 {
        public static final Object h = new Object();
    }

    public static class e_2 extends d_2 implements i_2 {
        public static final e_2 i = new e_2();
    }

    public static class g_2 implements i_2 {
        public static final g_2 h = new g_2();
        public static final Object i = new Object();
    }
}
