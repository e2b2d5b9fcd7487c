package app.listeners;

/**
 * Told of each tick and of the finish of a SecondsTimer, in whole seconds left.
 */
public interface SecondsTickListener {

    void onTick(int secondsLeft);

    void onFinish();
}
