// Stand-in for the embedded media player's track group (renamed library code): rebuilt from the list of its track bundles.
package tracks;

import java.util.ArrayList;

import player.Bundleable;

public final class TrackGroup implements Bundleable {
    public static final Bundleable.Creator<TrackGroup> CREATOR = bundle -> {
        ArrayList tracks = bundle.getParcelableArrayList(Integer.toString(0, 36));
        return new TrackGroup(tracks == null ? 0 : tracks.size());
    };

    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
