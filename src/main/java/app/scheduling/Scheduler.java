/*
 * Interface pairing schedule, which takes a delayMs value, with cancel.
 */
package app.scheduling;

public interface Scheduler {
    void schedule(long delayMs);
    void cancel();
}
