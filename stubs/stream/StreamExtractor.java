// Stand-in for the embedded media player's stream extractor (renamed library code).
package stream;

import extractor.Extractor;

public final class StreamExtractor implements Extractor {
    public final int flags;

    public StreamExtractor(int flags) {
        this.flags = flags;
    }
}
