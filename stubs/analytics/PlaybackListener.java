// Stand-in for an embedded media player's analytics listener (obfuscated library code): the events the merged callbacks send.
package analytics;

public interface PlaybackListener {
    void onTracksChanged();

    void onFormatChanged();

    void onLoadData();

    void onError();

    void onMediaInfoChanged();

    void onMetadata();

    void onLoadDataChanged();

    final class Event {
    }

    final class EventInfo {
    }

    void onModeChanged();

    void onStateChanged();

    void onReasonChanged();

    void onVolumeChanged();

    void onCountChanged();

    void onSizeChanged();

    void onPositionChanged();

    void onPositionChangedWithReason();
}
