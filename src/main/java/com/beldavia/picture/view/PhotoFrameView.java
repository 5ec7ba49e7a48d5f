/*
 * Overlays a camera viewfinder on an ImageView. It draws a translucent black mask around a
 * rectangle, green bracket corners just outside that rectangle and a prompt written vertically
 * beside its right edge. Sizes come from the constructor arguments, not from measurement. onDraw
 * recomputes the rectangle from them on each draw, then lets ImageView draw its own content on
 * top.
 */
package com.beldavia.picture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class PhotoFrameView extends ImageView {
    private Canvas canvas;
    /**
     * These starting values are overwritten in onDraw by the 135/214 scaling of the view size.
     */
    private int centerWidth = 675;
    private int centerHeight = 1070;
    // 画笔和矩形对象
    private Paint cornerPaint; // 取景框四个角的风格
    private Paint maskPaint; // 取景框区域外的半透明蒙版颜色
    private Paint textPaint; // 提示文字
    private int viewWidth;
    private int viewHeight;
    private Rect centerRect;
    private Context context;

    public PhotoFrameView(Context context, int viewWidth, int viewHeight) {
        super(context);
        this.context = context;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        initPaints();

    }

    // 初始化各种画笔和矩形
    private void initPaints() {
        // 初始化四个角的Paint
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.GREEN); // 角的颜色
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(15);
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);
        // Alpha is set after setColor because setColor also replaces alpha; swapping the two lines
        // would make the corners opaque, and the same holds for the mask and text paints below.
        cornerPaint.setAlpha(100);

        // 初始化蒙版的Paint（取景框区域外的半透明区域）
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK); // 蒙版颜色
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAlpha(80); // 设置半透明

        textPaint = new Paint();
        // 设置文字颜色为绿色
        textPaint.setColor(Color.GREEN);
        textPaint.setAlpha(100);
        // 设置文字大小，根据需要调整大小
        textPaint.setTextSize(80f);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        this.canvas = canvas;
        // 计算取景框的边界
        int left = viewWidth / 6;
        int top = viewHeight / 6;
        // For a 1080 by 1920 view this gives left 180, top 320, width 681 and height 1211 after
        // integer truncation, so the frame spans x 180 to 861 and y 320 to 1531.
        centerWidth = viewWidth * 135 / 214;
        centerHeight = viewHeight * 135 / 214;

        // The top and bottom mask bands span the full width, while the side bands fill only the
        // space between them, so the four rectangles tile everything except the frame without
        // overlapping.
        int right = viewWidth;
        int bottom = viewHeight;

        int x1 = left;
        int y1 = top;
        int x2 = left + centerWidth;
        int y2 = top + centerHeight;
        // 绘制四个角的边框
        int cornerOffset = 10;
        // Corner legs start cornerOffset (10) pixels outside the frame and extend 60 pixels with a
        // round-capped 15-pixel stroke; in the example the top-left legs run from (170,310) to
        // (230,310) and to (170,370).
        int cornerLength = 60;

        // 绘制蒙版区域（取景框外部）
        // 上方区域
        canvas.drawRect(0, 0, right, top, maskPaint);
        // 下方区域
        canvas.drawRect(0, top + centerHeight, viewWidth, bottom, maskPaint);
        // 左方区域
        canvas.drawRect(0, top, left, top + centerHeight, maskPaint);
        // 右方区域
        canvas.drawRect(left + centerWidth, top, right, top + centerHeight, maskPaint);

        // 左上角
        canvas.drawLine(x1 - cornerOffset, y1 - cornerOffset, x1 - cornerOffset + cornerLength, y1 - cornerOffset, cornerPaint);
        canvas.drawLine(x1 - cornerOffset, y1 - cornerOffset, x1 - cornerOffset, y1 - cornerOffset + cornerLength, cornerPaint);

        // 左下角
        canvas.drawLine(x1 - cornerOffset, y2 + cornerOffset, x1 - cornerOffset, y2 + cornerOffset - cornerLength, cornerPaint);
        canvas.drawLine(x1 - cornerOffset, y2 + cornerOffset, x1 - cornerOffset + cornerLength, y2 + cornerOffset, cornerPaint);

        // 右上角
        canvas.drawLine(x2 + cornerOffset, y1 - cornerOffset, x2 + cornerOffset - cornerLength, y1 - cornerOffset, cornerPaint);
        canvas.drawLine(x2 + cornerOffset, y1 - cornerOffset, x2 + cornerOffset, y1 - cornerOffset + cornerLength, cornerPaint);

        // 右下角
        canvas.drawLine(x2 + cornerOffset, y2 + cornerOffset, x2 + cornerOffset - cornerLength, y2 + cornerOffset, cornerPaint);
        canvas.drawLine(x2 + cornerOffset, y2 + cornerOffset, x2 + cornerOffset, y2 + cornerOffset - cornerLength, cornerPaint);

        // 创建一个路径，规定文字的显示位置
        Path path = new Path();
        path.moveTo(centerWidth + left + 50, top); // 起点位置
        path.lineTo(centerWidth + left + 50, top + centerHeight); // 终点位置
        path.close(); // 关闭路径
        // The horizontal offset pushes the text along the path: with a height of 1211 it starts
        // 285 pixels below the frame's top.
        canvas.drawTextOnPath("请对准取景框拍照", path, centerHeight / 2 - 320, 0, textPaint);

        // super.onDraw runs last, so any image set on this view is painted over the mask and
        // corners.
        super.onDraw(canvas);
    }

    public void setCenterRect(Rect rect) {
        this.centerRect = rect;
    }
}
