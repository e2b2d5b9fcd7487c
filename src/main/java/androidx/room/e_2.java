/*
 * Two shared Function instances over a SupportSQLiteDatabase: b forwards to
 * AutoClosingSupportSQLiteDatabase.u, and c, like any non-zero kind, calls yieldIfContendedSafely.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class e_2 implements Function {
  public static final e_2 b = new e_2(0);
  public static final e_2 c = new e_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public e_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.u((SupportSQLiteDatabase) i);
      default:
        // The boolean result is returned boxed as Boolean.
        return ((SupportSQLiteDatabase) i).yieldIfContendedSafely();
    }
  }
}
