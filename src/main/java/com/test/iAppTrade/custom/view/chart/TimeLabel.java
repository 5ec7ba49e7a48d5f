/*
 * Shows three time texts, start, center and end, in an inflated layout, styled from XML attributes
 * with defaults for background, text colour and size. RChart hands it to the bar chart and sets
 * its width to the bar chart's content width, so the texts span the plotted area.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;

public class TimeLabel extends RelativeLayout {

    private TextView startLabel;
    private TextView centerLabel;
    private TextView endLabel;

    public TimeLabel(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * All three constructors end here; when attrs is null, as with the code-only constructor, the
     * TypedArray has no values and every default applies.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_time_label, this, true);

        startLabel = (TextView) findViewById(R.id.tv_start_label);
        centerLabel = (TextView) findViewById(R.id.tv_center_label);
        endLabel = (TextView) findViewById(R.id.tv_end_label);

        // Text size defaults to 8 when unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeLabel);
        int backgroundColor = array.getColor(R.styleable.TimeLabel_tl01_labelBackgroundColor, getResources().getColor(R.color.theme_black));
        // The default is converted from sp to pixels, and setTextSize applies its argument as raw
        // pixels, so the XML value and the default both reach the labels as pixels.
        int textSize = array.getDimensionPixelSize(R.styleable.TimeLabel_tl02_labelTextSize, DensityUtils.spToPx(8));
        int textColor = array.getColor(R.styleable.TimeLabel_tl00_labelTextColor, getResources().getColor(R.color.lable_text_color));

        setBackgroundColor(backgroundColor);
        setLabelTextColor(textColor);
        setTextSize(textSize);
        // Recycled only after all three values have been read and applied.
        array.recycle();
    }

    /**
     * 设置field label 颜色
     */
    public void setLabelTextColor(@ColorInt int color) {
        startLabel.setTextColor(color);
        centerLabel.setTextColor(color);
        endLabel.setTextColor(color);
    }

    /**
     * 设置 field label
     */
    public void setLabels(String start, String center, String end) {
        startLabel.setText(start);
        centerLabel.setText(center);
        endLabel.setText(end);
    }

    /**
     * 设置Label 字体大小
     */
    public void setTextSize(int textSize) {
        startLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        centerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        endLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Needs layout params to be present already, for example after the view has been inflated into
     * a parent; requestLayout then makes the new width take effect.
     */
    public void setLayoutWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        requestLayout();
    }
}
