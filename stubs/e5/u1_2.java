// Stand-in for an obfuscated rating of an embedded ExoPlayer (thumbs up/down): bundle keys and value.
package e5;

public class u1_2 implements i_2 {
    public final boolean rated;
    public final boolean thumbsUp;

    public u1_2() {
        rated = false;
        thumbsUp = false;
    }

    public u1_2(boolean thumbsUp) {
        rated = true;
        this.thumbsUp = thumbsUp;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
