/*
 * Draws three filled dots in a row, centred in the bounds. Each dot pulses in size on its own
 * looping animator, and the staggered start delays make the pulse travel from left to right. The
 * update listeners write into a shared scale array, and drawFrame reads that array to scale each
 * dot.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BounceDotsDrawable extends LoadingDrawable {

    private float[] scales = new float[]{1.0f, 1.0f, 1.0f};

    public BounceDotsDrawable() {
    }

    @Override
    public void drawFrame(Canvas canvas, Paint paint) {
        // Sizes the dots so that three diameters plus two 4-pixel gaps equal the shorter side: for
        // 100x60 bounds, the radius is (60-8)/6, about 8.67.
        final float radius = (Math.min(getDrawWidth(), getDrawHeight()) - 8f) / 6f;

        final float diameter = radius * 2;
        // Puts the middle dot at the horizontal centre; translating before scaling makes each dot
        // shrink about its own centre.
        float startTranslateX = getDrawWidth() / 2 - (diameter + 4);
        float translateY = getDrawHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(startTranslateX + diameter * i + 4 * i, translateY);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            setUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
