// Stand-in for the embedded media player's ad playback state (renamed library code): only its ad group.
package ads;

import android.net.Uri;

import player.Bundleable;

public final class AdState {
    public static final class Group implements Bundleable {
        public final long timeUs;
        public final int count;
        public final int[] states;
        public final Uri[] uris;
        public final long[] durationsUs;
        public final long contentResumeOffsetUs;
        public final boolean isServerSideInserted;

        /**
         * Stores the arrays as given, with no check that states and uris have the same length; the
         * media library's ad group constructor rejects unequal lengths.
         */
        public Group(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs,
                boolean isServerSideInserted) {
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.isServerSideInserted = isServerSideInserted;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }
    }
}
