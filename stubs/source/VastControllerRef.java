// Stand-in for an embedded media player's progressive media period (renamed library code; the name is the file's): the state that its seek table sets.
package source;

import extractor.SeekTable;

public class VastControllerRef {
    public SeekTable seekTable;
    public Object headers;
    public long durationUs;
    public long length = -1;
    public boolean unbounded;
    public int mode;
    public Listener listener;
    public boolean prepared;

    public void maybeFinishPrepare() {
        prepared = true;
    }

    public interface Listener {
    }
}
