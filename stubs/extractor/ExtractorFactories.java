// Stand-in for the embedded media player's extractors factory helpers (renamed library code).
package extractor;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactories {
    // A factory that does not look at the URI gives its usual extractors.
    public static Extractor[] create(HyprMXWebViewPresenter factory, Uri uri, Map map) {
        return factory.buildExtractors();
    }
}
