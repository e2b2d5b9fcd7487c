// Stand-in for an obfuscated video size of an embedded ExoPlayer.
package u6;

public final class i_2 {

    public int c;
}
