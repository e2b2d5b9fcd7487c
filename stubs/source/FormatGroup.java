// Stand-in for an embedded media player's track group (renamed library code): an id and its formats.
package source;

import media.Restorable;
import media.TrackFormat;

public final class FormatGroup implements Restorable {
    public final String id;
    public final TrackFormat[] formats;

    public FormatGroup(String id, TrackFormat... formats) {
        this.id = id;
        this.formats = formats;
    }
}
