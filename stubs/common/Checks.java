// Stand-in for an embedded media player's assertions (renamed library code).
package common;

public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
