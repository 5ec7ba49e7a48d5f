/*
 * Shows the ImageView's drawable cropped to a circle. onMeasure forces a square whose side is the
 * smaller measured dimension. Each onDraw converts the current drawable to a bitmap and wraps it
 * in a clamped BitmapShader scaled to the diameter, then paints one circle with it. diameter and
 * radius come only from onMeasure, so drawing relies on a measure pass having run first.
 */
package com.test.iAppTrade.custom.view.roundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {
    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix = new Matrix();
    private RectF bounds;
    private int radius;
    private int diameter;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured 200×120 gives diameter 120 and radius 60, and the view is reset to
        // 120×120.
        diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = diameter / 2;
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the normal rectangular image is not drawn under the
        // circle.
        if (getDrawable() == null) return;
        // The shader is rebuilt on every draw, so a newly set drawable shows up without any extra
        // call.
        updateShader();
        canvas.drawCircle(radius, radius, radius, paint);
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        Bitmap bitmap = toBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scaling by the shorter side makes the bitmap cover the circle: a 300×200 bitmap with
        // diameter 120 gives scale 0.6, drawn as 180×120 from the top-left, so the circle shows
        // its left 120 pixels.
        int scaleSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = 1.0f * diameter / scaleSize;
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable){
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            // Drawables other than BitmapDrawable are rendered at their intrinsic size (or the view
            // diameter when they have none) into a new ARGB_8888 bitmap.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(diameter, 1);
            // Math.max(diameter, 1) keeps createBitmap from getting a zero size when no measure
            // has set diameter yet.
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(diameter, 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }
}
