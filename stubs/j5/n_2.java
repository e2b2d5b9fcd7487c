// Stand-in for an obfuscated extractors factory of an embedded ExoPlayer (Google's copy).
package j5;

import android.net.Uri;

import java.util.Map;

public interface n_2 {
    i_2[] createExtractors_2();

    i_2[] b(Uri uri, Map map);
}
