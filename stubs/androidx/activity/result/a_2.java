// Stand-in for an obfuscated data-transport lambda that reads event metadata rows into a map (the name is not one androidx has).
package androidx.activity.result;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import persistence.LocalEventStore;

public final class a_2 implements LocalEventStore.CursorFunction {
    public final Map map;

    public a_2(Map map) {
        this.map = map;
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
