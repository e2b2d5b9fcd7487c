/*
 * Shared Function instances: b lists a SupportSQLiteDatabase's attached databases, and c runs a
 * SupportSQLiteStatement through executeUpdateDelete.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 implements Function {
  public static final h_2 b = new h_2(0);
  public static final h_2 c = new h_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public h_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return ((SupportSQLiteDatabase) i).getAttachedDbs();
      default:
        // The int count of affected rows is boxed as Integer; passing a database here throws
        // ClassCastException.
        return ((SupportSQLiteStatement) i).executeUpdateDelete();
    }
  }
}
