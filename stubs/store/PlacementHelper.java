// Stand-in for the data transport's SQLite event store helpers (renamed library code): cursor reading and the default encoding.
package store;

import android.database.Cursor;

import transport.Encoding;

public final class PlacementHelper {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");
    public static final config.Config DEFAULT_CONFIG = new config.Config();

    // Dropped events counted per reason and log source.
    public final java.util.Map<String, Integer> droppedEvents = new java.util.HashMap<>();

    public void recordDroppedEvent(int count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason, String logSource) {
        String key = reason + "/" + logSource;
        Integer old = droppedEvents.get(key);
        droppedEvents.put(key, (old == null ? 0 : old) + count);
    }

    public interface Function {
        Object apply(Object value);
    }

    // Runs the function on the cursor and always closes it.
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
