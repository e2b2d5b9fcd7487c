// Stand-in for an embedded media player's segmented-stream extractor (renamed library code).
package container;

import java.util.List;

import extractor.ContentExtractor;

public final class SegmentExtractor implements ContentExtractor {
    public final int flags;
    public final List closedCaptionFormats;

    public SegmentExtractor(int flags, Object timestampAdjuster, Object sideloadedTrack, List closedCaptionFormats) {
        this.flags = flags;
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
