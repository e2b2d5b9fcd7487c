/*
 * Binds a long b to one of two AutoClosingSupportSQLiteDatabase helpers, n for kind 0 and l for
 * any other kind, giving a Function over a SupportSQLiteDatabase.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class k_2 implements Function {
  /**
   * Passed unchanged as the first argument on every apply().
   */
  public final long b;
  // Selects which wrapped call apply() makes.
  public final int a;

  public k_2(long j, int kind) {
    this.a = kind;
    this.b = j;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(b, (SupportSQLiteDatabase) i);
      default:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(b, (SupportSQLiteDatabase) i);
    }
  }
}
