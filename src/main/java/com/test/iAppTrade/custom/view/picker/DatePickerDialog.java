/*
 * Bottom-sheet dialog wrapping a DatePickerView between cancel and confirm buttons. The
 * constructor sets the layout and styles the picker, and show() queues a delayed resetSelection on
 * the picker before displaying. Either button dismisses the dialog and then reports to the
 * optional listener: cancel through onCancel, confirm through onDatePicked with the picker's
 * selected year, month and day.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BottomSheetDialog implements View.OnClickListener {
    private DatePickerView.OnDatePickListener listener;

    DatePickerView datePicker;
    private Calendar calendar;

    TextView cancelButton;
    TextView ensureButton;

    /**
     * Bound to the constructing thread's Looper, so the dialog must be built on a thread that has
     * one, normally the main thread.
     */
    private Handler handler = new Handler();

    public DatePickerDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.layout_keyboard_date_picker);
        initView();
    }

    private void initView() {
        cancelButton = findViewById(R.id.tv_cancel);
        ensureButton = findViewById(R.id.tv_ensure);
        datePicker = findViewById(R.id.date_picker);

        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        datePicker.setTextSize(18f, true);
        datePicker.setSelectedRectColor(Color.parseColor("#ededed"));
        datePicker.setAutoFitTextSize(true);
        datePicker.setVisibleItems(5);
        datePicker.setCurved(false);
        datePicker.setLineSpacing(15f, true);
        datePicker.setSelectedItemTextColorRes(R.color.tv_wheel_selected);
        datePicker.setNormalItemTextColorRes(R.color.tv_wheel_not_select);
    }

    /**
     * Passed unchanged to the picker.
     */
    public void setPickerDataType(int dataType) {
        datePicker.setDataType(dataType);
    }

    private void refreshPickerDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs about 300 ms after show(); every show() posts a fresh reset, and none are
                // removed on dismiss.
                datePicker.resetSelection();
            }
        }, 300);
    }

    @Override
    public void show() {
        refreshPickerDelayed();
        super.show();
    }

    public void setListener(DatePickerView.OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first for both buttons, so the dialog is already closing when the listener
        // runs.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel:
                // A missing listener is allowed; the dialog still closes.
                if (null != listener)
                    listener.onCancel();
                break;
            case R.id.tv_ensure:
                if (null != listener)
                    listener.onDatePicked(datePicker, datePicker.getSelectedYear(),
                            datePicker.getSelectedMonth(),
                            datePicker.getSelectedDay(),
                            null);
                break;
        }
    }
}
