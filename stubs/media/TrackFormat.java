// Stand-in for an embedded media player's track format (renamed library code): rebuilt from a Bundle.
package media;

import android.os.Bundle;

public final class TrackFormat implements Restorable {
    public static final Restorable.Factory FACTORY = TrackFormat::new;

    public final Bundle extras;

    public TrackFormat(Bundle extras) {
        this.extras = extras;
    }
}
