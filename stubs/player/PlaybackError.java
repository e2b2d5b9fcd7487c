// Stand-in for the embedded media player's playback error (renamed library code).
package player;

public final class PlaybackError extends Exception {
    public final int errorCode;

    private PlaybackError(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public static PlaybackError createForUnexpected(RuntimeException cause, int errorCode) {
        return new PlaybackError(cause, errorCode);
    }
}
