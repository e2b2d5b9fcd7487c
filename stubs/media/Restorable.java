// Stand-in for an embedded media player's bundleable (renamed library code): a value rebuilt from a Bundle by its factory.
package media;

import android.os.Bundle;

public interface Restorable {
    interface Factory {
        Restorable restore(Bundle bundle);
    }
}
