// Stand-in for an obfuscated extractors-factory helper of an embedded ExoPlayer: the factory's extractors for any URI.
package j5;

import android.net.Uri;

import java.util.Map;

public final class m_2 {
    public static i_2[] a(n_2 factory, Uri uri, Map map) {
        return factory.createExtractors_2();
    }
}
