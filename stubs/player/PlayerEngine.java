// Stand-in for the embedded media player's engine (renamed library code): only its version.
package player;

public final class PlayerEngine {
    public static int version;
}
