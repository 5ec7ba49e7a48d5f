/*
 * Loads and shows the settlement statement for one day that the user picks. On creation it puts
 * today's date in the date label and requests that day's statement, and it requests again whenever
 * the picker reports a new date. Each request opens a loading dialog that is set to dismiss after
 * 10000 ms, then asks TransactionManager for the statement, keyed by the label text with its
 * dashes removed. The answer comes back later as a StringFlagEvent on the main thread, which
 * closes the loading dialog and then either fills the bill text or shows a toast. Both the system
 * back key and the title's back button close an open picker before they leave the screen.
 */
package com.test.iAppTrade.ui.user.historybill;

import android.support.v7.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;
import com.test.iAppTrade.custom.view.picker.DatePickerDialog;
import com.test.iAppTrade.custom.view.picker.DatePickerView;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateFormatter;
import unnamed.EventDispatch;
import unnamed.MDialogManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.TransactionManager;
import unnamed.ValueUtils;

/**
 * 历史结算单
 */

public class HistoryBillActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView datePicker;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.commonTitle)
    CommonNavTitle commonNavTitle;

    /**
     * Created once in onActivityCreate; the click handler and both back handlers assume it is not
     * null.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_history_bill;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        datePicker.setText(DateFormatter.getToday());
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.setListener(new DatePickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DatePickerView view, int year, int month, int day, @Nullable Date date) {
                // A single-digit month or day gets a leading zero, so month 3 and day 7 give
                // year-03-07 and the label always has a year-MM-dd shape from this path.
                String selectDate = year + "-"
                        + (month < 10 ? "0" + month : month) + "-"
                        + (day < 10 ? "0" + day : day);
                datePicker.setText(selectDate);
                // The request key is read back from the label with dashes stripped, so year-03-07
                // becomes year0307 and the label and the request always agree.
                requestBill(datePicker.getText().toString().replaceAll("-", ""));
            }
        });
        commonNavTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's back button behaves like onBackPressed: a first press closes the
                // open picker, and only a press with the picker closed finishes the activity.
                if (datePickerDialog.isShowing()) {
                    datePickerDialog.dismiss();
                } else {
                    finish();
                }
            }
        });
        // The first request uses today's date as written by DateFormatter, with any dashes removed
        // in the same way as picker dates.
        requestBill(datePicker.getText().toString().replaceAll("-", ""));
    }

    private void requestBill(String date) {
        AlertDialog dialog = MDialogManager.showLoadingDialog(this, "正在请求结算单", false, false);
        MDialogManager.DismissCallback callback = new MDialogManager.DismissCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onTimeout() {
                // On timeout, a timeout toast is posted through EventDispatch only when a receiver
                // is registered; onDismiss has nothing to do.
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
                        new ToastManager.ToastMessage(getResources().getString(R.string.network_timeout), 77824)
                ));
            }
        };
        // If no response dismisses the dialog within 10000 ms, the callback's onTimeout runs.
        MDialogManager.scheduleDismissWithCallback(dialog, 10000, callback);
        // The query returns nothing here; its result arrives asynchronously in onBillRespEvent.
        TransactionManager.getInstance().querySettlement(date);
    }

    @OnClick({R.id.ll_select_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_date:
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the views can be touched directly; every
     * StringFlagEvent received closes the loading dialog first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillRespEvent(EventDispatch.StringFlagEvent event) {
        MDialogManager.dismissLoadingDialog();
        if (event.flag) {
            // 请求成功
            if (ValueUtils.isBlank(event.value)) {
                // A successful but blank answer means there is no statement for that day, and
                // tvBill keeps whatever text it showed before.
                ToastManager.showErrorToast("暂无结算单");
            } else {
                tvBill.setText(event.value);
            }
        } else {
            // 请求失败
            ToastManager.showFailureToast(event.value);
        }
    }


}
