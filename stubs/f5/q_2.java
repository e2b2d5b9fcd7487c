// Stand-in for an obfuscated analytics collector of an embedded ExoPlayer: event times by event flag.
package f5;

import android.util.SparseArray;

public class q_2 {
    public final SparseArray<b_2.a_2> g = new SparseArray<>();
}
