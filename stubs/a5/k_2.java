// Stand-in for an obfuscated class of Google's data-transport runtime (the SQLite event store); only the members called here.
package a5;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class k_2 {
    public static final r4.b_2 h = new r4.b_2();

    public interface b_2 {
        Object apply(Object input);
    }

    public void v(int count, LogEventDropped.Reason reason, String logSource) {
    }

    public final Clock d = System::currentTimeMillis;
    public final Provider g = () -> "";
    public android.database.sqlite.SQLiteDatabase database = android.database.sqlite.SQLiteDatabase.create(null);

    public interface Clock {
        long a();
    }

    public interface Provider {
        String get();
    }

    // The row id of the stored transport context, or null when it was never stored.
    public Long x(android.database.sqlite.SQLiteDatabase database, u4.s_2 context) {
        try (android.database.Cursor cursor = database.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?",
                new String[]{String.valueOf(context.backendName)})) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } catch (android.database.sqlite.SQLiteException noTable) {
            return null;
        }
    }

    public android.database.sqlite.SQLiteDatabase w() {
        return database;
    }

    // The window from the store's start to the query's time.
    public Object z(Object query) {
        return new w4.e_2(0L, ((j_2) query).a);
    }

    public final Config f = new Config();

    public static class Config {
        public int c() {
            return 200;
        }
    }

    public static class c_2 {
        public final String a;
        public final String b;

        public c_2(String name, String value) {
            a = name;
            b = value;
        }
    }

    public java.util.List<i_2> A(android.database.sqlite.SQLiteDatabase database, u4.s_2 context, int limit) {
        return new java.util.ArrayList<>();
    }

    public static Object C(android.database.Cursor cursor, persistence.LocalEventStore.CursorFunction function) {
        return persistence.LocalEventStore.tryWithCursor(cursor, function);
    }
}
