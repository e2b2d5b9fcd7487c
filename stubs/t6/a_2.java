// Stand-in for an obfuscated assertions helper of an embedded ExoPlayer.
package t6;

public final class a_2 {
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
