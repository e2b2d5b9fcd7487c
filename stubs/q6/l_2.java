// Stand-in for an obfuscated track selection array of an embedded ExoPlayer.
package q6;

public class l_2 {
}
