/*
 * Integer wheel picker holding every whole number from a minimum to a maximum, inclusive. The
 * bounds come from WheelView attributes, defaulting to 0 and 99, or are set later through
 * setRange. Because the list is contiguous, a value maps to its wheel position by subtracting the
 * minimum, and selection requests outside the range are dropped.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.test.iAppTrade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的 Picker
 */
public class BasePickerView extends WheelView<Integer> {
    private int minValue;
    private int maxValue;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        minValue = a.getInt(R.styleable.WheelView_wv21_minValue, 0);
        maxValue = a.getInt(R.styleable.WheelView_wv11_maxValue, 99);
        int selectedValue = a.getInt(R.styleable.WheelView_wv16_selectedValue, 0);
        a.recycle();
        // Data must be filled before setSelected, because the selection is turned into a position
        // in this list.
        populateData();
        setSelected(selectedValue);
    }

    private void populateData() {
        List<Integer> values = new ArrayList<>();
        // Inclusive loop: min 0 and max 99 give 100 items, and a max below the min gives an empty
        // list.
        for (int i = minValue; i <= maxValue; i++)
            values.add(i);
        setData(values);
    }

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        populateData();
    }

    public int getSelected() {
        return getSelectedItemData();
    }

    public void setSelected(int value) {
        selectValue(value, false);
    }

    public void selectValue(int targetVal, boolean animate) {
        selectValue(targetVal, animate, 0);
    }

    public void selectValue(int targetVal, boolean animate, int duration) {
        // Out-of-range values return silently, leaving the current selection unchanged.
        if (targetVal < minValue || targetVal > maxValue)
            return;
        selectIndexFromValue(targetVal, animate, duration);
    }

    private void selectIndexFromValue(int value, boolean animate, int duration){
        // With min 5, value 12 maps to position 7.
        setSelectedItemPosition(value - minValue, animate, duration);
    }
}
