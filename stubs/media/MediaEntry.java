// Stand-in for an embedded media player's media item (renamed library code): rebuilt from a Bundle, with its live settings.
package media;

import android.os.Bundle;

public final class MediaEntry implements Restorable {
    public static final Restorable.Factory FACTORY = MediaEntry::new;

    public final Bundle extras;

    public MediaEntry(Bundle extras) {
        this.extras = extras;
    }

    public static final class LiveSettings implements Restorable {
        public static final Restorable.Factory FACTORY = LiveSettings::new;

        public final Bundle extras;

        public LiveSettings(Bundle extras) {
            this.extras = extras;
        }
    }
}
