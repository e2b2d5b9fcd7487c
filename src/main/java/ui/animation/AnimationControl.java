package ui.animation;

/**
 * An animation that is started for a duration in milliseconds.
 */
public interface AnimationControl {
    void startAnimation(long duration);
}
