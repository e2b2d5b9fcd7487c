/*
 * Runnable that either passes a QueryInterceptorDatabase to QueryInterceptorDatabase.k or calls
 * onAutoCloseCallback() on an InvalidationTracker.
 */
package androidx.room;

public final class x_2 implements Runnable {
  public final Object d;
  // Selects which wrapped call run() makes.
  public final int c;

  /**
   * Kind 1 reaches the default branch in run(), because only 0 is matched explicitly.
   */
  public x_2(InvalidationTracker tracker) {
    this.c = 1;
    this.d = tracker;
  }

  public x_2(QueryInterceptorDatabase database) {
    this.c = 0;
    this.d = database;
  }

  @Override
  public final void run() {
    switch (this.c) {
      case 0:
        QueryInterceptorDatabase.k((QueryInterceptorDatabase) d);
        return;
      default:
        ((InvalidationTracker) d).onAutoCloseCallback();
        return;
    }
  }
}
