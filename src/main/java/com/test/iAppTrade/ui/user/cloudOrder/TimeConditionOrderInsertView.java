/*
 * Time-triggered condition order entry screen built on BaseConditionOrderView: the user picks a
 * trigger time and, for long-term orders, an end date, and insertOrder turns the form into an
 * InstrumentOrder for TransactionManager. The shared tradingDay field starts as the session
 * trading day in initView, is replaced by a picked end date, and is reset when the radio callback
 * reports a checked state. insertOrder runs the base validation, checks the trigger time against
 * the product's trading session and against the current time or end date, and reports any thrown
 * exception as a toast event instead of placing the order. initView must run before the pickers
 * are used.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.picker.DatePickerDialog;
import com.test.iAppTrade.custom.view.picker.DatePickerView;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.user.cloudOrder.base.BaseConditionOrderView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import unnamed.TransactionManager;
import unnamed.MDialogManager;
import unnamed.AppUtils;
import unnamed.ConditionOrderType;
import unnamed.DateUtils;
import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.InstrumentListener;
import unnamed.InformationMgr;
import unnamed.InstrumentOrder;
import unnamed.TradeLoginService;
import unnamed.Logger;
import unnamed.ToastManager;

public class TimeConditionOrderInsertView extends BaseConditionOrderView implements InstrumentListener {

    @BindView(R.id.tv_condition_time)
    TextView tvConditionTime;
    @BindView(R.id.tv_instrument)
    TextView tvInstrument;

    @BindView(R.id.tv_bid_price1)
    TextView tvBidPrice1;
    @BindView(R.id.tv_ask_price1)
    TextView tvAskPrice1;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;

    /**
     * Both dialogs are created in initView; clicks or radio callbacks that show them before
     * initView would find null.
     */
    private DatePickerDialog timePicker;
    private DatePickerDialog longDatePicker;
    /**
     * Compact yyyyMMdd digits, sent as the order's end date and compared numerically in
     * isEndDateInFuture.
     */
    private String tradingDay;

    public TimeConditionOrderInsertView(Activity activity, InstrumentInfo instrumentInfo) {
        super(activity, R.layout.layout_vp_time_condition_order_insert, ConditionOrderType.Condition_Time, instrumentInfo);
    }

    @Override
    public void initView() {
        super.initView();

        timePicker = new DatePickerDialog(getContext());
        timePicker.setListener(new DatePickerView.OnTimePickListener() {
            @Override
            public void onTimePicked(DatePickerView pickerView, int hour, int minute, int second, @Nullable Date date) {
                // Zero-padded so hour 9, minute 5, second 0 shows as "09:05:00", the shape
                // insertOrder later strips of colons.
                String time = String.format("%02d:%02d:%02d", hour, minute, second);
                tvConditionTime.setText(time);
            }
        });
        timePicker.setPickerDataType(1);
        longDatePicker = new DatePickerDialog(getContext());
        longDatePicker.setPickerDataType(0);
        longDatePicker.setCancelable(false);
        longDatePicker.setListener(new DatePickerView.OnDatePickListener() {
            @Override
            public void onDatePicked(DatePickerView pickerView, int year, int month, int day, @Nullable Date date) {
                // Same compact yyyyMMdd shape as the session trading day, so isEndDateInFuture
                // can compare the two as integers.
                tradingDay = String.format("%04d%02d%02d", year, month, day);
                if (!isEndDateInFuture()) {
                    currentDayRadio.setChecked(true);
                    onRadioButtonClickEvent(currentDayRadio);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the end-date choice also falls back to current-day mode, after a
                // failure toast.
                ToastManager.showFailureToast(getStringRes(R.string.cancel_long_date));
                currentDayRadio.setChecked(true);
                onRadioButtonClickEvent(currentDayRadio);

            }
        });
        tradingDay = TradeLoginService.getInstance().getTradingDay();
    }

    /**
     * Compares today and tradingDay as yyyyMMdd integers; equal values fail too, so the end date
     * must be strictly after today. A non-numeric tradingDay makes Integer.valueOf throw.
     */
    private boolean isEndDateInFuture() {
        int today = Integer.valueOf(DateUtils.formatCompactDate(new Date()));
        int endDate = Integer.valueOf(tradingDay);
        if (today >= endDate) {
            Logger.warn(logTag, String.format("%s action time[%d] <= currentTime[%d]", instrument.getInstrumentID(), endDate, today));
            ToastManager.showErrorToast(getStringRes(R.string.long_date_error));
            return false;
        }

        return true;
    }

    /**
     * Returns early with no instrument, and when dismissKeyboard reports true, so that tap only
     * closes the keyboard and a second tap opens the picker.
     */
    @OnClick(R.id.tv_condition_time)
    public void onConditionTimeClickEvent(View view) {
        if (isInstrumentMissing())
            return;
        if (dismissKeyboard())
            return;
        timePicker.show();
    }

    /**
     * Every check sits inside the try, so any exception, including one from super.insertOrder or
     * FormValidator, becomes a toast event carrying its message and no order is built.
     */
    @Override
    public void insertOrder() {
        try {
            super.insertOrder();
            FormValidator.create().checkTime(tvConditionTime.getText(), "请选择触发时间");
            String time = tvConditionTime.getText().toString();
            String tradingHours = InformationMgr.getInstance().getExchangeTable(instrument.getExchangeID()).
                    getSession(instrument.getProductID());
            if (!AppUtils.isInTimeRange(time, tradingHours)) {
                Logger.warn(logTag, String.format("%s action time[%s] not in session time[%s]", instrument.getInstrumentID(), time, tradingHours));
                throw new IllegalArgumentException("触发时间不在交易时间段:\n" + tradingHours);
            }
            // With dayMode 51, or while tradingDay still equals the session trading day, the
            // trigger must not be earlier than now; otherwise the chosen end date must be after
            // today.
            if (dayMode == 51 || TradeLoginService.getInstance().getTradingDay().equals(tradingDay)) {
                // Stripping colons turns "21:30:00" into "213000", which computeTriggerTime
                // prefixes with a date.
                if (computeTriggerTime(tvConditionTime.getText().toString().replaceAll(":", "")) < currentCompactTime()) {
                    // Stops without placing the order; the dialog offers a switch to long-term
                    // mode and the user must submit again.
                    offerLongTermSwitch();
                    return;
                }
            } else if (!isEndDateInFuture()) {
                return;
            }
        } catch (Exception e) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(e.getMessage(), 77824)));
            return;
        }
        // An empty price or tick field counts as 0.
        double price = TextUtils.isEmpty(etOrderPrice.getText()) ? 0 : Double.parseDouble(etOrderPrice.getText().toString());
        int tick = TextUtils.isEmpty(etTickNum.getText()) ? 0 : Integer.parseInt(etTickNum.getText().toString());
        InstrumentInfo instrument = this.instrument;
        // When the instrument reports isMain, the order uses the instrument found by exchange ID
        // and info.rid rather than the one shown.
        if (this.instrument.isMain())
            instrument = InformationMgr.getInstance().findInstrument(this.instrument.getExchangeID(), this.instrument.info.rid);
        InstrumentOrder order = new InstrumentOrder(instrument, side.getCode(), offset.getCode(),
                Integer.parseInt(etVolume.getText().toString()), tvConditionTime.getText().toString(),
                priceType.getCode(), price, tick, dayMode);
        order.setEndDate(tradingDay);
        TransactionManager.getInstance().insertConditionOrder(order);
    }

    /**
     * Builds a yyyyMMddHHmmss number from the trading day and an HHmmss string: times at or after
     * 210000 are dated one day before the trading day, so "213000" gets the previous date, while
     * "093000" gets the trading day itself.
     */
    private long computeTriggerTime(String src) {
        String formatDateTime = "";
        String tradeDay = TradeLoginService.getInstance().getTradingDay();
        if (Integer.valueOf(src) >= 210000) {
            //晚上9点开始的为前一天
            Date date = null;
            try {
                date = DateUtils.formatter.parse(tradeDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -1);//减去一天
            formatDateTime = DateUtils.formatCompactDate(calendar.getTime()) + src;
            Logger.info("时间条件单", "当日模式选择的时间是：" + src + " 交易日减1拼接后时间是：" + formatDateTime);
        } else {
            formatDateTime = tradeDay + src;
            Logger.info("时间条件单", "当日模式选择的时间是：" + src + " 交易日拼接后时间是：" + formatDateTime);
        }
        return Long.parseLong(formatDateTime);
    }

    /**
     * insertOrder compares this against computeTriggerTime, which holds only if
     * AppUtils.getCompactDateTime yields the same digit layout.
     */
    private long currentCompactTime() {
        long currentTime = Long.parseLong(AppUtils.getCompactDateTime());
        Logger.info("时间条件单", "现在的时间：" + currentTime);
        return currentTime;
    }

    /**
     * Confirming checks the long-term radio and runs the same handler a user click would, which
     * moves the form into end-date mode.
     */
    private void offerLongTermSwitch() {
        MDialogManager.showOrderDialog(getContext(), "提示", "触发时间早于当前时间，\r\n是否切换到长期有效", new MDialogManager.ClickCallback() {
            @Override
            public void onClick() {
                longDayRadio.setChecked(true);
                onRadioButtonClickEvent(longDayRadio);
            }
        }, null);
    }

    /**
     * False opens the end-date picker; true restores tradingDay to the session trading day,
     * discarding any picked end date.
     */
    @Override
    public void onRadioCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            longDatePicker.show();
        } else {
            tradingDay = TradeLoginService.getInstance().getTradingDay();
            Logger.verbose("TimeConditionOrderInsertView", "current day trading day = " + tradingDay);
        }
    }
}
