// Stand-in for the embedded media player's implementation (renamed library code): its default value.
package player;

public class PlayerImpl {
    public static final int DEFAULT_VALUE = 0;
}
