package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

/**
 * Kind 0 expects a SupportSQLiteDatabase. Any other kind expects a List, which is passed to
 * WorkSpec.WORK_INFO_MAPPER.
 */
public final class j_2 implements Function {
  public static final j_2 b = new j_2(0);
  public static final j_2 c = new j_2(1);
  // Selects which wrapped call apply() makes.
  public final int a;

  public j_2(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(Object i) {
    switch (a) {
      case 0:
        return ((SupportSQLiteDatabase) i).getPath();
      default:
        return WorkSpec.WORK_INFO_MAPPER.apply((List) i);
    }
  }
}
