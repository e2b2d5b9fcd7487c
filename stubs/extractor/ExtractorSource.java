// Stand-in for an embedded media player's extractors factory (renamed library code).
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorSource {
    ContentExtractor[] newExtractors();

    ContentExtractor[] newExtractors(Uri uri, Map map);
}
