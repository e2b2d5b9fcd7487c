// Stand-in for the data-transport runtime's SQLite event store (obfuscated): the function types and cursor helper called here.
package persistence;

import android.database.Cursor;

import encoding.PayloadEncoding;

public class LocalEventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public interface DbFunction {
        Object apply(Object database);
    }

    public interface CursorFunction {
        Object apply(Cursor cursor);
    }

    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
