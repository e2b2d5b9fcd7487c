// Stand-in for an obfuscated merged lambda of an embedded ExoPlayer: rebuilds a media item's clipping properties.
package androidx.constraintlayout.core.state;

import android.os.Bundle;

public final class a_2 implements e5.i_2.a_2 {
    @Override
    public e5.i_2 fromBundle_2(Bundle bundle) {
        return e5.t0_2.e_2.i;
    }

    // Whether the cursor holds a row.
    public static final persistence.LocalEventStore.CursorFunction l = cursor -> cursor.moveToNext();
}
