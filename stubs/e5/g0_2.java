// Stand-in for an obfuscated ExoPlayer implementation class: the media metadata its listener callback reads.
package e5;

public class g0_2 {
    public static final int h0 = 0;
    public Object K;

    public class c_2 {
        public final g0_2 this$0 = g0_2.this;
    }
}
