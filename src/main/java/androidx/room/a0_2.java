/*
 * Wraps a QueryInterceptorDatabase or a QueryInterceptorStatement as a Runnable whose run() passes
 * it to one static method of that object's own class.
 */
package androidx.room;

public final class a0_2 implements Runnable {
  /**
   * Each constructor sets this together with c, so the cast that run() picks by c always matches
   * the stored object.
   */
  public final Object d;
  // Selects which wrapped call run() makes.
  public final int c;

  public a0_2(QueryInterceptorDatabase database) {
    this.c = 0;
    this.d = database;
  }

  public a0_2(QueryInterceptorStatement statement) {
    this.c = 1;
    this.d = statement;
  }

  @Override
  public final void run() {
    switch (this.c) {
      case 0:
        QueryInterceptorDatabase.a((QueryInterceptorDatabase) d);
        return;
      default:
        QueryInterceptorStatement.i((QueryInterceptorStatement) d);
        return;
    }
  }
}
