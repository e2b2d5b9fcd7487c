// Stand-in for the embedded media player's track info (renamed library code): only its group.
package player;

import tracks.TrackGroup;

public final class TrackInfo {
    public static final class Group implements Bundleable {
        public static Bundleable.Creator<Group> CREATOR;

        public final TrackGroup trackGroup;
        public final int[] trackSupport;
        public final int type;
        public final boolean[] trackSelected;

        /**
         * The player library rejects support or selection arrays whose length differs from the
         * group's, but this stub checks nothing.
         */
        public Group(TrackGroup trackGroup, int[] trackSupport, int type, boolean[] trackSelected) {
            this.trackGroup = trackGroup;
            this.trackSupport = trackSupport;
            this.type = type;
            this.trackSelected = trackSelected;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }
    }
}
