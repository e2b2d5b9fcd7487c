package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * b is passed unchanged as the first argument, and every kind other than 0 and 1 reaches q.
 */
public final class a_2 implements Function {
  public final int b;
  // Selects which wrapped call apply() makes.
  public final int a;

  public a_2(int i, int kind) {
    this.a = kind;
    switch (a) {
      default:
        this.b = i;
        return;
      case 1:
        this.b = i;
        return;
    }
  }

  @Override
  public final Object apply(Object i) {
    // The input must be a SupportSQLiteDatabase for every kind, otherwise the cast throws
    // ClassCastException.
    switch (this.a) {
      case 0:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.t(this.b, (SupportSQLiteDatabase) i);
      case 1:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.v(this.b, (SupportSQLiteDatabase) i);
      default:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.q(this.b, (SupportSQLiteDatabase) i);
    }
  }
}
