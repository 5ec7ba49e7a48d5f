/*
 * Holds two scale factors, both starting at 1, and an optional ValueAnimator update listener given
 * to the constructor. Only the scales can be read back, through getters.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AnimationParams {

    protected float scaleX = 1f;
    protected float scaleY = 1f;
    private ValueAnimator.AnimatorUpdateListener listener;

    public AnimationParams() {
    }

    public AnimationParams(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
