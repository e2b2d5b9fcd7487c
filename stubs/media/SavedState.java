// Stand-in for an embedded media player's saved playback state (renamed library code): the Bundle it was rebuilt from.
package media;

import android.os.Bundle;

public final class SavedState implements Restorable {
    public final Bundle bundle;

    public SavedState(Bundle bundle) {
        this.bundle = bundle;
    }
}
