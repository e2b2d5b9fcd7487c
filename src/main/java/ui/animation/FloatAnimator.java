/*
 * Runs a 0-to-1 ValueAnimator with a caller-chosen interpolator and relays its events to the
 * callback field. The constructor registers this object as both the lifecycle listener and the
 * update listener. Start then goes to onAnimationStarted, each frame's animated fraction to
 * onAnimationProgress, and end or cancel to onAnimationFinished. Assign callback before calling
 * startAnimation to receive these events.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class FloatAnimator implements
        AnimationControl,
        Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    /**
     * Default no-op callback, so events fired before a real one is assigned do nothing instead of
     * failing on null.
     */
    public AnimationCallback callback = new AnimationCallback() {
        @Override
        public void onAnimationStarted() {
        }

        @Override
        public void onAnimationProgress(float progress) {
        }

        @Override
        public void onAnimationFinished() {
        }
    };

    public FloatAnimator(Interpolator interpolator) {
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        ValueAnimator valueAnimator = this.animator;
        valueAnimator.addListener((Animator.AnimatorListener) this);
        this.animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
        this.animator.setInterpolator(interpolator);
    }

    /**
     * A negative duration falls back to 150 ms while zero is passed through; for example -1 runs
     * for 150 ms.
     */
    public void startAnimation(long duration) {
        if (duration >= 0L) {
            this.animator.setDuration(duration);
        } else {
            this.animator.setDuration(150L);
        }

        this.animator.start();
    }

    /**
     * Cancel also reports finished, and the framework follows a cancel with onAnimationEnd, so the
     * callback can see two finish calls.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        this.callback.onAnimationFinished();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callback.onAnimationStarted();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.callback.onAnimationProgress(animation.getAnimatedFraction());
    }
}
