/*
 * Shared Function instances: b runs a SupportSQLiteStatement's execute(), and c reports whether a
 * SupportSQLiteDatabase is inside a transaction.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class v_2 implements Function {
  public static final v_2 b = new v_2(0);
  public static final v_2 c = new v_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public v_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        ((SupportSQLiteStatement) i).execute();
        // execute() has no result, so null fills the value that Function requires.
        return null;
      default:
        return ((SupportSQLiteDatabase) i).inTransaction();
    }
  }
}
