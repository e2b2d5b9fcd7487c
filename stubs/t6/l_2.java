// Stand-in for an obfuscated flag set of an embedded ExoPlayer.
package t6;

public class l_2 {
    public final int[] flags;

    public l_2(int... flags) {
        this.flags = flags;
    }

    public int a(int index) {
        return flags[index];
    }

    public int b() {
        return flags.length;
    }
}
