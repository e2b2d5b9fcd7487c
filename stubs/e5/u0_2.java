// Stand-in for an obfuscated media metadata of an embedded ExoPlayer: the empty value and its creator.
package e5;

public class u0_2 implements i_2, com.applovin.exoplayer2.g_2 {
    public static final u0_2 J = new u0_2();
    public static final Object K = new Object();
}
