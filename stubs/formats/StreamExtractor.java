// Stand-in for an embedded media player's stream extractor (renamed library code).
package formats;

import extractor.ContentExtractor;

public final class StreamExtractor implements ContentExtractor {
}
