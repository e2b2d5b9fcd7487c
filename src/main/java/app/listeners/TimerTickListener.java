package app.listeners;

/**
 * Told of each tick and of the finish of a ChatTimer, in milliseconds left.
 */
public interface TimerTickListener {

    void onTimerTick(long millisUntilFinished);

    void onTimerFinish();
}
