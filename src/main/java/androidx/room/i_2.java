/*
 * Shared Function instances: b asks whether the current thread holds the SupportSQLiteDatabase
 * lock, and c runs a SupportSQLiteStatement as a single-long query.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class i_2 implements Function {
  public static final i_2 b = new i_2(0);
  public static final i_2 c = new i_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public i_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return ((SupportSQLiteDatabase) i).isDbLockedByCurrentThread();
      default:
        // The long is boxed as Long; a database passed to c fails the cast with
        // ClassCastException.
        return ((SupportSQLiteStatement) i).simpleQueryForLong();
    }
  }
}
