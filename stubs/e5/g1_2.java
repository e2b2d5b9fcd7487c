// Stand-in for an obfuscated ExoPlayer class; only its text-output listener interface.
package e5;

import java.util.List;

public class g1_2 {
    public interface d_2 {
        void onCues(List cues);

        default void onVideoSizeChanged(u6.i_2 videoSize) {
        }

        default void onMediaMetadataChanged(Object metadata) {
        }

        default void onTracksChanged(Object trackGroups, q6.l_2 selections) {
        }
    }
}
