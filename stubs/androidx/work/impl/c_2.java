// Stand-in for an obfuscated helper of Room's generated code: puts the last column and returns the
// table's (empty) foreign key set.
package androidx.work.impl;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class c_2 {
    public static HashSet<TableInfo.ForeignKey> a(HashMap<String, TableInfo.Column> columns, String name, TableInfo.Column column, int size) {
        columns.put(name, column);
        return new HashSet<>(size);
    }
}
