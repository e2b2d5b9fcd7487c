// Stand-in for an obfuscated track group of an embedded ExoPlayer: c is its length.
package b6;

public class e0_2 {
    public final int c;

    public e0_2(int length) {
        c = length;
    }
}
