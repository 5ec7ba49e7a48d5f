/*
 * Adapts the platform ValueAnimator to ValueAnimatorCompat.AnimatorBase. Every call is forwarded
 * to one ValueAnimator, and the compat UpdateListener and AnimatorListener callbacks are wrapped
 * in platform listeners. AnimatorProvider picks this class on SDK 12 and above.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorImpl extends ValueAnimatorCompat.AnimatorBase {

    final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator tween) {
        animator.setInterpolator(tween);
    }

    /**
     * Each call registers a new platform listener, so adding the same listener twice makes it fire
     * twice per frame.
     */
    @Override
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onUpdate();
            }
        });
    }

    /**
     * Only start, end and cancel are forwarded, not repeats. On cancel the platform reports cancel
     * and then end, so onCancel is followed by onEnd.
     */
    @Override
    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void setIntValues(int startValue, int endValue) {
        animator.setIntValues(startValue, endValue);
    }

    /**
     * The boxed value is unboxed as an Integer, so this works only after setIntValues. After
     * setFloatValues it throws ClassCastException.
     */
    @Override
    public int getAnimatedValue() {
        return (int) animator.getAnimatedValue();
    }

    @Override
    public void setFloatValues(float startValue, float endValue) {
        animator.setFloatValues(startValue, endValue);
    }

    /**
     * The sign is dropped because ValueAnimator rejects negative durations, so -300 becomes 300
     * ms.
     */
    @Override
    public void setDuration(int duration) {
        animator.setDuration(Math.abs(duration));
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }
}
