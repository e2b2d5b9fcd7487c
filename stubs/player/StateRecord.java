// Stand-in for the embedded media player's saved playback state (renamed library code): the Bundle it was rebuilt from.
package player;

import android.os.Bundle;

public final class StateRecord implements Bundleable {
    public final Bundle bundle;

    public StateRecord(Bundle bundle) {
        this.bundle = bundle;
    }
}
