// Stand-in for an obfuscated default track selector of an embedded ExoPlayer: its parameters, track info and factory.
package q6;

public class e_2 {
    public static final com.google.common.collect.d0_2<Integer> d = new com.google.common.collect.d0_2<>();

    public static class d_2 {
    }

    public static class g_2 {
        public final int groupIndex;
        public final int trackIndex;

        public g_2(int groupIndex, b6.e0_2 group, int trackIndex, d_2 parameters, int support, String language) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
        }
    }

    public static final class h_2 {
        public interface a_2 {
            java.util.List a(int groupIndex, b6.e0_2 group, int[] support);
        }
    }
}
