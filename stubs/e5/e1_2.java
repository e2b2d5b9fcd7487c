// Stand-in for an obfuscated playback info of an embedded ExoPlayer: its track groups.
package e5;

public class e1_2 {
    public Object h;
}
