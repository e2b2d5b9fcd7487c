// Stand-in for an embedded media player's tracks (renamed library code): a list of groups rebuilt from Bundles.
package media;

import android.os.Bundle;

import java.util.List;

public final class TrackList implements Restorable {
    public final List groups;

    public TrackList(List groups) {
        this.groups = groups;
    }

    public static final class Group implements Restorable {
        public static final Restorable.Factory FACTORY = Group::new;

        public final Bundle extras;

        public Group(Bundle extras) {
            this.extras = extras;
        }
    }
}
