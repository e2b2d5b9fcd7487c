// Stand-in for the embedded media player's player (renamed library code): its commands and error listener.
package player;

import android.util.SparseBooleanArray;

import util.FlagSet;

public interface Player {
    final class Commands implements Bundleable {
        public static final Commands EMPTY = new Commands(new FlagSet(new SparseBooleanArray(), null), null);

        public final FlagSet flags;

        public Commands(FlagSet flags, Object marker) {
            this.flags = flags;
        }
    }

    interface Listener {
        void onPlayerError(PlaybackError error);

        default void onPlayerErrorChanged(PlaybackError error) {
        }
    }
}
