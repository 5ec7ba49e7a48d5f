/*
 * Supplies ValueAnimatorCompat instances through a shared factory. On SDK 12 and above the factory
 * wraps ValueAnimatorImpl, which is backed by the platform ValueAnimator, and below that it wraps
 * ValueAnimatorImplLegacy. getAnimator hands the work to that factory.
 */
package unnamed;

import android.os.Build;

public class AnimatorProvider {

    static final ValueAnimatorCompat.Factory factory = new ValueAnimatorCompat.Factory() {
        @Override
        public ValueAnimatorCompat getAnimator() {
            return new ValueAnimatorCompat(
                    (Build.VERSION.SDK_INT >= 12)
                            ? new ValueAnimatorImpl()
                            : new ValueAnimatorImplLegacy());
        }
    };

    interface AnimatorImpl {

    }

    static class AnimatorImplLegacy implements AnimatorImpl {

        private AnimatorImplLegacy() {
        }
    }

    static class AnimatorImplV21 implements AnimatorImpl {

        private AnimatorImplV21() {
        }
    }

    private static AnimatorImpl implementation;

    static {
        if (Build.VERSION.SDK_INT >= 21) {
            implementation = new AnimatorImplV21();
        } else {
            implementation = new AnimatorImplLegacy();
        }
    }

    /**
     * The factory checks the SDK and builds a new wrapper on each call, so no two callers share
     * animator state.
     */
    public static ValueAnimatorCompat getAnimator() {
        return factory.getAnimator();
    }

}
