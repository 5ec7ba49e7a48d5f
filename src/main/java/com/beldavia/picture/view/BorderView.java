/*
 * Draws a one-time viewfinder overlay on a transparent surface kept above other windows. It paints
 * a dimmed tint over the whole surface, clears a window in the middle and adds green L-shaped
 * marks at the window's four corners. The constructor sets up the holder callback and the paints.
 * surfaceCreated then records the view size and starts a thread whose run draws one frame through
 * drawFrame. Nothing redraws afterwards, so the overlay reflects the size seen when the surface
 * was created.
 */
package com.beldavia.picture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;

public class BorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * SurfaceHolder
     */
    private SurfaceHolder holder;

    /**
     * 用于绘制的线程
     */
    private Thread drawThread;

    /**
     * 画布
     */
    private Canvas canvas;

    /**
     * 画笔
     */
    private Paint linePaint;

    /**
     * Uses the CLEAR transfer mode, so whatever it fills becomes fully transparent and its gray
     * colour never shows; this is what punches the window through the dimmed tint.
     */
    private Paint fillPaint;

    /**
     * Width and height are read from the view in surfaceCreated and used by drawFrame on the
     * drawing thread; before that they are 0.
     */
    private int width;

    private int height;

    /**
     * 带属性集的构造函数，初始化绘图线程和画笔
     *
     * @param context
     * @param attrs
     */
    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建一个绘图线程
        drawThread = new Thread(this);
        // 获得SurfaceHolder对象
        holder = this.getHolder();
        // 添加状态监听
        holder.addCallback(this);

        // A transparent pixel format plus setZOrderOnTop lets cleared pixels show whatever lies
        // beneath the surface, which the cleared window depends on.
        holder.setFormat(PixelFormat.TRANSPARENT);//translucent半透明 transparent透明
        this.setZOrderOnTop(true);

        fillPaint = new Paint();
        // 是否使用抗锯齿功能
        fillPaint.setAntiAlias(true);
        // 设置颜色
        fillPaint.setColor(Color.GRAY);
        // 设置画笔样式，ForegroundStyle.FILL_AND_STROKE表示形状内外都画
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        // Stroke width 3 sets the thickness of every corner leg drawn in drawFrame.
        linePaint.setStrokeWidth(3);

        // 设置屏幕常亮
        setKeepScreenOn(true);
    }

    /**
     * Only the superclass is set up here; the holder, paints and thread are assigned by the
     * attribute-set constructor alone.
     */
    public BorderView(Context context) {
        super(context);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        width = this.getWidth();
        height = this.getHeight();
        // 开启线程
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /***
     * 线程处理方法
     */
    @Override
    public void run() {
        // Draws a single frame and returns, so the thread ends after one pass.
        drawFrame();
    }

    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);

    }

    /**
     * 画图
     */
    private void drawFrame() {
        try {
            // 获得画布对象，开始对画布画刷新
            canvas = holder.lockCanvas();

            // 半透明黑色背景
            canvas.drawARGB(100, 0, 0, 0);

            // 画矩形
            // 4:3 W：H
            // The window is cut from a 4:3 frame as tall as the view and centred on the measured
            // width. For height 600 and width 800: left 100, top 100, right 700, bottom 500.
            // Integer division truncates each sixth.
            Rect rect = new Rect(width / 2 - height * 2 / 3 + height * 1 / 6,
                    height * 1 / 6, width / 2 + height * 2 / 3 - height * 1 / 6,
                    height - height * 1 / 6);
            // The window is one height wide and about two thirds of the height tall; in the 800 by
            // 600 example it is 600 by 400, and clearing it removes the tint inside.
            canvas.drawRect(new RectF(rect), fillPaint);

            // 左上角
            canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
                    height * 1 / 6, width / 2 - height * 2 / 3 + height * 1 / 6,
                    height * 1 / 6 + 50, linePaint);
            // Each corner is two 50-pixel legs running inward from the window corner; in the 800
            // by 600 example the top-left pair goes from (100,100) to (100,150) and to (150,100).
            canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
                    height * 1 / 6,
                    width / 2 - height * 2 / 3 + height * 1 / 6 + 50,
                    height * 1 / 6, linePaint);

            // 右上角
            canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
                    height * 1 / 6, width / 2 + height * 2 / 3 - height * 1 / 6,
                    height * 1 / 6 + 50, linePaint);
            canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
                    height * 1 / 6,
                    width / 2 + height * 2 / 3 - height * 1 / 6 - 50,
                    height * 1 / 6, linePaint);

            // 左下角
            canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
                    height - height * 1 / 6,
                    width / 2 - height * 2 / 3 + height * 1 / 6,
                    height - height * 1 / 6 - 50, linePaint);
            canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
                    height - height * 1 / 6,
                    width / 2 - height * 2 / 3 + height * 1 / 6 + 50,
                    height - height * 1 / 6, linePaint);

            // 右下角
            canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
                    height - height * 1 / 6,
                    width / 2 + height * 2 / 3 - height * 1 / 6,
                    height - height * 1 / 6 - 50, linePaint);
            canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
                    height - height * 1 / 6,
                    width / 2 + height * 2 / 3 - height * 1 / 6 - 50,
                    height - height * 1 / 6, linePaint);
        } catch (Exception ex) {
            // Any failure while drawing, including a null canvas from lockCanvas, is logged and
            // the frame is dropped instead of being thrown out of the thread.
            Log.e("BorderView", "Failed to draw frame", ex);
        } finally {
            // The canvas is posted back only when it is non-null, pairing the post with the lock
            // taken above.
            if (canvas != null) {
                // 把数据内容提交显示显示
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
