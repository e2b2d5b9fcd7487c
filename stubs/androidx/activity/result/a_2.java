// Stand-in for an obfuscated merged lambda (the name is not one androidx has): reads data-transport event metadata rows into a map, or stores rate limits.
package androidx.activity.result;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import persistence.LocalEventStore;

public final class a_2 implements LocalEventStore.CursorFunction, io.reactivex.functions.Function {
    public final Map map;
    public final m9.d1_2 limiter;

    public a_2(Map map) {
        this.map = map;
        this.limiter = null;
    }

    // The kind of Firebase In-App Messaging's rate limiter: stores the updated limits.
    public a_2(m9.d1_2 limiter) {
        this.map = null;
        this.limiter = limiter;
    }

    @Override
    public Object apply(Object limits) {
        return io.reactivex.Completable.fromAction(() -> m9.d1_2.d.counters.putAll(((m9.c1_2) limits).counters));
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new a5.k_2.c_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
