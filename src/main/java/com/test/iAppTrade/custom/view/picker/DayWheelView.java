/*
 * Day-of-month wheel whose item count follows the year and month it holds. Each change of either
 * recomputes the month length with a Calendar and swaps in a list of days 1 to n. Year, month and
 * the initial day come from DayWheelView attributes, defaulting to today with a 1-based month.
 * Lists are cached per length in a static map shared by every instance, and a selection is
 * accepted only within the current month's length.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.test.iAppTrade.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayWheelView extends BasePickerView {
    /**
     * Keyed by number of days; cached lists go to setData and are reused by all instances, so they
     * must not be altered.
     */
    private static final SparseArray<List<Integer>> daysCache = new SparseArray<>(1);

    private int year;
    private int month;
    /**
     * Initial day only; resetSelectedDay returns to it, and nothing else updates it.
     */
    private int day;
    private Calendar calendar = Calendar.getInstance();

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DayWheelView);
        year = a.getInt(R.styleable.DayWheelView_dwv02_year, calendar.get(Calendar.YEAR));
        month = a.getInt(R.styleable.DayWheelView_dwv00_month, calendar.get(Calendar.MONTH) + 1);
        day = a.getInt(R.styleable.DayWheelView_dwv01_day, calendar.get(Calendar.DAY_OF_MONTH));
        a.recycle();
        updateDays();
        setSelectedDay(day);
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        this.month = month;
        updateDays();
    }

    public int getMonth() {
        return month;
    }

    private void updateDays() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // Moving to day 1 before the roll means the result is the month's last day, whatever day
        // the calendar held before.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // rolling back from the 1st lands on the last day of the same month
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        int numOfDays = calendar.get(Calendar.DAY_OF_MONTH);
        List<Integer> days = daysCache.get(numOfDays);
        if (days == null) {
            days = new ArrayList<>(1);
            for (int i = 1; i <= numOfDays; i++)
                days.add(i);
            daysCache.put(numOfDays, days);
        }
        super.setData(days);
    }

    public int getSelectedDay() {
        return getSelectedItemData();
    }

    public void resetSelectedDay() {
        setSelectedDay(day);
    }

    public void setSelectedDay(int selectedDay) {
        selectDay(selectedDay, false);
    }

    public void selectDay(int selectedDay, boolean animate) {
        selectDay(selectedDay, animate, 0);
    }

    public void selectDay(int value, boolean animate, int duration) {
        // After updateDays, the calendar's day field holds the month length, for example 29 for
        // February in a leap year, so day 30 is rejected there.
        int numOfDays = calendar.get(Calendar.DAY_OF_MONTH);
        if (value < 1 || value > numOfDays) return;
        selectDayIndex(value, animate, duration);
    }

    private void selectDayIndex(int value, boolean animate, int duration) {
        setSelectedItemPosition(value - 1, animate, duration);
    }
}
