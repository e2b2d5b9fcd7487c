// Stand-in for the embedded media player's flag set (renamed library code).
package util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags, Object marker) {
        this.flags = flags;
    }
}
