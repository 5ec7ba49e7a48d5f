/*
 * Month wheel that adds no behaviour of its own; its range and selection come from the
 * BasePickerView attributes.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class MonthWheelView extends BasePickerView {
    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // A 1-to-12 range has to come from layout attributes or setRange, since the base default
        // is 0 to 99.
        super(context, attrs, defStyleAttr);
    }
}
