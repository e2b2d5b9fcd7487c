// Stand-in for the embedded media player's playback (renamed library code); only its position type.
package player;

public final class Playback {
    public static final class Position {
    }
}
