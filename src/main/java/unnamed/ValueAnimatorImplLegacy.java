/*
 * Moves a fraction from 0 to 1 over time on the main thread. start records the uptime and posts
 * the stepper. Each step divides elapsed time by duration, clamps the result, runs it through the
 * interpolator and notifies the update listeners, then reposts itself until the linear fraction
 * reaches 1. cancel ends the chain by clearing running and removing the pending post. The listener
 * lists are unsynchronized, and every step reads them on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * AnimatorBase for platforms without android.animation.ValueAnimator (before API 12): a main-thread
 * Handler steps the animation about every 10 ms from start until the duration has passed.
 */
class ValueAnimatorImplLegacy extends ValueAnimatorCompat.AnimatorBase {

    private static final int FRAME_DELAY = 10;
    private static final int DEFAULT_DURATION = 200;
    /**
     * Shared by all instances, so every step runs on the main looper whichever thread called
     * start.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final List<UpdateListener> updateListeners = new ArrayList<>();
    private final List<AnimatorListener> listeners = new ArrayList<>();
    private final int[] intValues = new int[2];
    private final float[] floatValues = new float[2];
    private long startTime;
    private boolean running;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private long duration = DEFAULT_DURATION;
    private float animatedFraction;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    @Override
    public void start() {
        // A second start while running is ignored, which keeps the first startTime and a single
        // pending post.
        if (running) {
            return;
        }
        running = true;
        animatedFraction = 0f;
        startTime = SystemClock.uptimeMillis();
        for (AnimatorListener listener : listeners) {
            listener.onStart();
        }
        handler.postDelayed(stepper, FRAME_DELAY);
    }

    private void step() {
        if (!running) {
            return;
        }
        // A zero duration finishes on the first step. With duration 200, 50 ms elapsed gives 0.25,
        // and 230 ms gives 1.15, which is clamped to 1.
        float linear = duration <= 0 ? 1f : (SystemClock.uptimeMillis() - startTime) / (float) duration;
        if (linear >= 1f) {
            linear = 1f;
        }
        animatedFraction = interpolator != null ? interpolator.getInterpolation(linear) : linear;
        for (UpdateListener listener : updateListeners) {
            listener.onUpdate();
        }
        // Update listeners have already seen the final fraction before onEnd; the stepper is not
        // reposted, so the chain stops here.
        if (linear >= 1f) {
            running = false;
            for (AnimatorListener listener : listeners) {
                listener.onEnd();
            }
        } else {
            handler.postDelayed(stepper, FRAME_DELAY);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
    }

    @Override
    public void addListener(AnimatorListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setIntValues(int startValue, int endValue) {
        intValues[0] = startValue;
        intValues[1] = endValue;
    }

    @Override
    public int getAnimatedValue() {
        // Values 0 and 100 with fraction 0.25 give 25; the fraction is the interpolated one, not
        // linear time.
        return Math.round(intValues[0] + (intValues[1] - intValues[0]) * animatedFraction);
    }

    @Override
    public void setFloatValues(float startValue, float endValue) {
        floatValues[0] = startValue;
        floatValues[1] = endValue;
    }

    @Override
    public void setDuration(int duration) {
        // A negative duration is taken as its magnitude, so -300 becomes 300.
        this.duration = Math.abs(duration);
    }

    @Override
    public void cancel() {
        if (!running) {
            return;
        }
        running = false;
        // Removing the pending post keeps step from running again after the cancel.
        handler.removeCallbacks(stepper);
        for (AnimatorListener listener : listeners) {
            listener.onCancel();
            listener.onEnd();
        }
    }

    @Override
    public float getAnimatedFraction() {
        return animatedFraction;
    }

    @Override
    public long getDuration() {
        return duration;
    }
}
