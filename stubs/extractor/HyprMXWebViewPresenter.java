// Stand-in for the embedded media player's extractors factory (renamed library code; the name is the file's).
package extractor;

import android.net.Uri;

import java.util.Map;

public interface HyprMXWebViewPresenter {
    Extractor[] buildExtractors();

    Extractor[] buildExtractors(Uri uri, Map map);
}
