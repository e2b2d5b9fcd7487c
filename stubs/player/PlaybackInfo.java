// Stand-in for the embedded media player's playback info (renamed library code): the error it holds.
package player;

public class PlaybackInfo {
    public PlaybackError playbackError;
}
