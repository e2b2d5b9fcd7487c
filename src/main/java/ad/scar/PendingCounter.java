/*
 * Thread-safe count of outstanding operations that runs an optional callback when the count drops
 * to zero or below.
 */
package ad.scar;

public class PendingCounter {
    public int pendingCount = 0;
    public Runnable onZeroCallback = null;

    public PendingCounter() {
        this.pendingCount = 0;
    }

    public synchronized void increment() {
        this.pendingCount += 1;
    }

    public synchronized void decrement() {
        this.pendingCount -= 1;
        // The callback fires on each decrement that ends at or below zero, so 1→0 runs it and a
        // further 0→-1 runs it again, while the lock is still held.
        if (this.pendingCount <= 0 && this.onZeroCallback != null) {
            this.onZeroCallback.run();
        }
    }
}
