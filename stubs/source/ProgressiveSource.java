// Stand-in for an embedded media player's progressive media source (renamed library code): the source info it was last told.
package source;

public class ProgressiveSource implements VastControllerRef.Listener {
    public long durationUs;
    public boolean seekable;
    public boolean unbounded;

    public void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean unbounded) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.unbounded = unbounded;
    }
}
