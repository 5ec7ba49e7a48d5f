/*
 * Base for animated loading indicators: subclasses build their animators and draw each frame,
 * while this class manages the animator lifecycle, the paint and the bounds. start builds the
 * animators once, attaches the listeners that subclasses registered through setUpdateListener, and
 * starts the animators. stop detaches all listeners and ends the animators, so the next start
 * re-attaches them from the stored map. draw hands the white, anti-aliased fill paint to
 * drawFrame, which sizes itself from the latest bounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LoadingDrawable extends Drawable implements Animatable {
    /**
     * Built by createAnimators on the first start and kept from then on.
     */
    private ArrayList<ValueAnimator> animators;
    /**
     * Holds each animator's listener between runs, because stopAnimators strips listeners from the
     * animators themselves.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener>
            listeners = new HashMap<>();
    private boolean initialized;
    private int alpha = 255;
    protected Rect bounds;
    private Paint paint;
    /**
     * Shared zero-size default, so the draw width and height read 0 until bounds are set.
     */
    private static final Rect EMPTY_RECT = new Rect();
    //创建动画列表，子类实现
    public abstract ArrayList<ValueAnimator> createAnimators();

    //绘制，子类实现
    public abstract void drawFrame(Canvas canvas, Paint paint);

    public LoadingDrawable() {
        bounds = EMPTY_RECT;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void setPaintColor(int paintColor) {
        paint.setColor(paintColor);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored and returned by getAlpha; draw does not read it.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, paint);
    }
    //开启动画
    @Override
    public void start() {
        ensureAnimators();

        // A subclass that returns null leaves the drawable idle for good, since ensureAnimators
        // never calls createAnimators again.
        if (animators == null) {
            return;
        }

        // Returns early while already started, so the animators are not restarted and their
        // listeners are not attached a second time.
        if (isAnimatorStarted()) {
            return;
        }
        //启动动画
        startAnimators();
        invalidateSelf();//刷新
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = listeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);//已设置监听器则添加
            }
            animator.start();//开始
        }
    }

    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();//移除所有监听
                    animator.end();
                }
            }
        }
    }

    private void ensureAnimators() {
        if (!initialized) {
            animators = createAnimators();
            initialized = true;
        }
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    private boolean isAnimatorStarted() {
        // Judges by the first animator only; an empty list counts as not started.
        for (ValueAnimator animator : animators) {
            //以第一个动画的状态为准
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            // Likewise reports only the first animator's running state.
            return animator.isRunning();
        }
        return false;
    }
    //设置监听器
    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        listeners.put(animator, listener);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    public void updateBounds(Rect bounds) {
        setBoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setBoundsRect(int left, int top, int right, int bottom) {
        // Copies the coordinates into a new Rect, so later changes to the caller's rect do not
        // move the drawing area.
        this.bounds = new Rect(left, top, right, bottom);
    }

    //刷新View的
    public void invalidate() {
        invalidateSelf();
    }

    public int getDrawWidth() {
        return bounds.width();
    }

    public int getDrawHeight() {
        return bounds.height();
    }
}
