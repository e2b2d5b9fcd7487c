/*
 * Shared Function instances: b reads a SupportSQLiteDatabase's maximum size, and c runs a
 * SupportSQLiteStatement as a simple query returning a String.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class g_2 implements Function {
  public static final g_2 b = new g_2(0);
  public static final g_2 c = new g_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public g_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        // The long size is boxed as Long; a statement passed to b fails the cast.
        return ((SupportSQLiteDatabase) i).getMaximumSize();
      default:
        return ((SupportSQLiteStatement) i).simpleQueryForString();
    }
  }
}
