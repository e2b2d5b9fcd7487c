// Stand-in for an embedded media player's extractors factory helpers (renamed library code).
package extractor;

import android.net.Uri;

import java.util.Map;

public final class ExtractorSources {
    // A factory that does not look at the URI gives its usual extractors.
    public static ContentExtractor[] forUri(ExtractorSource source, Uri uri, Map map) {
        return source.newExtractors();
    }
}
