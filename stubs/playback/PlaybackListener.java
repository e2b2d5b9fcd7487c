// Stand-in for an embedded media player's analytics listener (renamed library code): one event and its time.
package playback;

public interface PlaybackListener {
    void onPlaybackEvent();

    final class EventTime {
    }
}
