/*
 * Receives start, per-frame progress and finish notifications from FloatAnimator.
 */
package ui.animation;

public interface AnimationCallback {

    void onAnimationStarted();

    void onAnimationProgress(float progress);

    void onAnimationFinished();
}
