/*
 * Holds one AnimatorBase, fixed at construction, while the AnimatorBase subclasses do all the
 * timing and value work; Factory is the hook through which callers obtain a ValueAnimatorCompat.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * A value animator over one AnimatorBase implementation: the platform ValueAnimator
 * (ValueAnimatorImpl) or, before API 12, a Handler-driven one (ValueAnimatorImplLegacy).
 * AnimatorProvider picks the implementation.
 */
public class ValueAnimatorCompat {

    /**
     * The animator contract both implementations fulfil.
     */
    public abstract static class AnimatorBase {

        /**
         * Called after each step has moved the fraction; listeners read the new value back through
         * getAnimatedValue or getAnimatedFraction.
         */
        public interface UpdateListener {
            void onUpdate();
        }

        /**
         * In ValueAnimatorImplLegacy a cancel calls onCancel and then onEnd on each listener, so
         * onEnd follows both normal and cancelled finishes.
         */
        public interface AnimatorListener {
            void onStart();

            void onEnd();

            void onCancel();
        }

        public abstract void start();

        public abstract boolean isRunning();

        public abstract void setInterpolator(Interpolator interpolator);

        public abstract void addUpdateListener(UpdateListener listener);

        public abstract void addListener(AnimatorListener listener);

        /**
         * getAnimatedValue interpolates between these two ints by the current animated fraction.
         */
        public abstract void setIntValues(int startValue, int endValue);

        public abstract int getAnimatedValue();

        public abstract void setFloatValues(float startValue, float endValue);

        public abstract void setDuration(int duration);

        public abstract void cancel();

        public abstract float getAnimatedFraction();

        public abstract long getDuration();
    }

    public interface Factory {
        ValueAnimatorCompat getAnimator();
    }

    private final AnimatorBase impl;

    public ValueAnimatorCompat(AnimatorBase impl) {
        this.impl = impl;
    }
}
