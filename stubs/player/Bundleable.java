// Stand-in for the embedded media player's bundleable (renamed library code): a value rebuilt from a Bundle by its creator.
package player;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T createFromBundle(Bundle bundle);
    }
}
