/*
 * Function over a SupportSQLiteDatabase with two shared instances: b (kind 0) forwards to
 * AutoClosingSupportSQLiteDatabase.s, and c returns the database version.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class d_2 implements Function {
  public static final d_2 b = new d_2(0);
  public static final d_2 c = new d_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public d_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s((SupportSQLiteDatabase) i);
      default:
        // Any kind other than 0 lands here, and the int version is boxed to Integer.
        return ((SupportSQLiteDatabase) i).getVersion();
    }
  }
}
