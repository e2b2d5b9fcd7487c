/*
 * Shared Function instances whose argument type depends on the kind: b expects a
 * SupportSQLiteDatabase and reports isReadOnly, and c expects a SupportSQLiteStatement and runs
 * executeInsert.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class f_2 implements Function {
  public static final f_2 b = new f_2(0);
  public static final f_2 c = new f_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public f_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return ((SupportSQLiteDatabase) i).isReadOnly();
      default:
        // The long insert result is boxed as Long; passing a database here fails the cast with
        // ClassCastException.
        return ((SupportSQLiteStatement) i).executeInsert();
    }
  }
}
