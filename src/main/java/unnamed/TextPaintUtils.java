/*
 * Measures strings and finds the baseline that vertically centres text. The overloads that take
 * textSize first set that size on the given paint, which also changes the paint for any later
 * drawing.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

public class TextPaintUtils {

    /**
     * 计算字符串在画布中的宽度
     */
    public static float measureTextWidth(String showText, TextPaint paint, int textSize) {
        if (showText == null || showText.isEmpty()) {
            return 0;
        }

        paint.setTextSize(textSize);
        return paint.measureText(showText);
    }

    /**
     * 返回顶居中部文字对应的基准线的高度，以复制这个高度文字始终在中部
     */
    public static float getTextBaselineY(float topY, TextPaint paint, int textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // The result equals topY minus the average of top and bottom, so the text box is centred
        // on topY. With top -30 and bottom 8, the height is 38 and the baseline is topY + 19 - 8 =
        // topY + 11.
        float recHeight = fontMetrics.bottom - fontMetrics.top;
        return topY + recHeight / 2 - fontMetrics.bottom;
    }

    /**
     * 返回顶部居中部文字对应的基准线的高度，以复制这个高度文字始终在中部
     */
    public static float getTextBaselineY(float topY, TextPaint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float recHeight = fontMetrics.bottom - fontMetrics.top;
        return topY + recHeight / 2 - fontMetrics.bottom;
    }
}
