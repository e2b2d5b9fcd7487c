// Stand-in for the data transport's SQLite event store helpers (renamed library code): cursor reading and the default encoding.
package store;

import android.database.Cursor;

import transport.Encoding;

public final class PlacementHelper {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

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
