// Stand-in for an obfuscated bundleable of an embedded ExoPlayer (Google's copy): rebuilt from a Bundle by its creator.
package e5;

import android.os.Bundle;

public interface i_2 {
    interface a_2 {
        i_2 fromBundle_2(Bundle bundle);
    }
}
