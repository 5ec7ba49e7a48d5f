/*
 * Lays out four wheels side by side and, depending on the data type, hides either the day wheel or
 * the seconds wheel so that three columns show. setDataType sets each visible wheel's range, then
 * resetSelection moves the wheels to the current date or time. In date mode, a change on the year
 * or month wheel pushes the new year and month into the day wheel and keeps the chosen day within
 * its new list.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期/时间滚轮：DATA_TYPE_DATE时为年、月、日三列，DATA_TYPE_TIME时为时、分、秒三列。
 * getSelectedYear/Month/Day依次返回第一、二、三列的值（时间模式下即时、分、秒）
 */
public class DatePickerView extends LinearLayout {
    public static final int DATA_TYPE_DATE = 0;
    public static final int DATA_TYPE_TIME = 1;

    /**
     * 选择结果回调；确定时回调onDatePicked，取消时回调onCancel
     */
    public interface OnDatePickListener {
        void onDatePicked(DatePickerView pickerView, int year, int month, int day, @Nullable Date date);

        default void onCancel() {
        }
    }

    /**
     * 日期选择回调，由onDatePicked转交
     */
    public interface OnDateSelectedListener extends OnDatePickListener {
        /**
         * Implement only this method; the inherited onDatePicked forwards its arguments unchanged.
         */
        void onDateSelected(DatePickerView view, int year, int month, int day, @Nullable Date date);

        @Override
        default void onDatePicked(DatePickerView pickerView, int year, int month, int day, @Nullable Date date) {
            onDateSelected(pickerView, year, month, day, date);
        }
    }

    /**
     * 时间选择回调（时间模式），由onDatePicked转交：三列依次为时、分、秒
     */
    public interface OnTimePickListener extends OnDatePickListener {
        /**
         * The inherited onDatePicked passes its year, month and day slots here as hour, minute and
         * second.
         */
        void onTimePicked(DatePickerView pickerView, int hour, int minute, int second, @Nullable Date date);

        @Override
        default void onDatePicked(DatePickerView pickerView, int hour, int minute, int second, @Nullable Date date) {
            onTimePicked(pickerView, hour, minute, second, date);
        }
    }

    private final BasePickerView firstWheel;
    private final BasePickerView secondWheel;
    private final DayWheelView dayWheel;
    /**
     * Used as the third column in time mode, where getSelectedDay reads from it.
     */
    private final BasePickerView secondsWheel;
    private int dataType = DATA_TYPE_DATE;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheel = new BasePickerView(context);
        secondWheel = new BasePickerView(context);
        dayWheel = new DayWheelView(context);
        secondsWheel = new BasePickerView(context);
        for (View wheel : new View[]{firstWheel, secondWheel, dayWheel, secondsWheel}) {
            // Zero width with equal weights splits the row evenly among the visible wheels; a GONE
            // wheel takes no share.
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        WheelView.OnItemSelectedListener<Integer> dateChanged = new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, @Nullable Integer data, int position) {
                if (dataType == DATA_TYPE_DATE) {
                    // The old day is read before the day wheel gets the new year and month, then
                    // restored but capped at the new list size. For example, day 31 with a
                    // 30-entry list becomes 30.
                    int day = dayWheel.getSelectedDay();
                    dayWheel.setYear(firstWheel.getSelected());
                    dayWheel.setMonth(secondWheel.getSelected());
                    dayWheel.setSelectedDay(Math.min(day, dayWheel.getData().size()));
                }
            }
        };
        firstWheel.setOnItemSelectedListener(dateChanged);
        secondWheel.setOnItemSelectedListener(dateChanged);
        setDataType(DATA_TYPE_DATE);
    }

    /**
     * Calling this again replaces the current selection with the present date or time.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
        if (dataType == DATA_TYPE_TIME) {
            firstWheel.setRange(0, 23);
            secondWheel.setRange(0, 59);
            secondsWheel.setRange(0, 59);
            dayWheel.setVisibility(GONE);
            secondsWheel.setVisibility(VISIBLE);
        } else {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // The year wheel covers ten years either side of the current year Y, from Y - 10 to Y
            // + 10, fixed at the moment the mode is set.
            firstWheel.setRange(year - 10, year + 10);
            secondWheel.setRange(1, 12);
            dayWheel.setVisibility(VISIBLE);
            secondsWheel.setVisibility(GONE);
        }
        resetSelection();
    }

    /**
     * 选中当前日期（时间模式下为当前时间）
     */
    public void resetSelection() {
        Calendar now = Calendar.getInstance();
        if (dataType == DATA_TYPE_TIME) {
            firstWheel.setSelected(now.get(Calendar.HOUR_OF_DAY));
            secondWheel.setSelected(now.get(Calendar.MINUTE));
            secondsWheel.setSelected(now.get(Calendar.SECOND));
        } else {
            firstWheel.setSelected(now.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 month wheel.
            secondWheel.setSelected(now.get(Calendar.MONTH) + 1);
            // The day wheel takes its year and month straight from the calendar rather than from
            // the other wheels.
            dayWheel.setYear(now.get(Calendar.YEAR));
            dayWheel.setMonth(now.get(Calendar.MONTH) + 1);
            dayWheel.setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
        }
    }

    public int getSelectedYear() {
        return firstWheel.getSelected();
    }

    public int getSelectedMonth() {
        return secondWheel.getSelected();
    }

    public int getSelectedDay() {
        return dataType == DATA_TYPE_TIME ? secondsWheel.getSelected() : dayWheel.getSelectedDay();
    }

    /**
     * Includes the hidden wheel too, so every style setter below reaches all four wheels and the
     * styling survives a mode switch.
     */
    private WheelView[] wheels() {
        return new WheelView[]{firstWheel, secondWheel, dayWheel, secondsWheel};
    }

    public void setTextSize(float textSize, boolean isSp) {
        for (WheelView wheel : wheels()) wheel.setTextSize(textSize, isSp);
    }

    public void setSelectedRectColor(int color) {
        for (WheelView wheel : wheels()) wheel.setSelectedRectColor(color);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        for (WheelView wheel : wheels()) wheel.setAutoFitTextSize(autoFit);
    }

    public void setVisibleItems(int visibleItems) {
        for (WheelView wheel : wheels()) wheel.setVisibleItems(visibleItems);
    }

    public void setCurved(boolean curved) {
        for (WheelView wheel : wheels()) wheel.setCurved(curved);
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        for (WheelView wheel : wheels()) wheel.setLineSpacing(lineSpacing, isDp);
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        // Resolves the resource once and applies the same colour to each wheel.
        int color = getResources().getColor(colorRes);
        for (WheelView wheel : wheels()) wheel.setSelectedItemTextColor(color);
    }

    public void setNormalItemTextColorRes(int colorRes) {
        int color = getResources().getColor(colorRes);
        for (WheelView wheel : wheels()) wheel.setNormalItemTextColor(color);
    }
}
