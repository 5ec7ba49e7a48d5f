/*
 * Lets the user book an account-opening appointment by entering a name and phone number, choosing
 * a date after today in a date picker and a morning or afternoon slot in a drop-down popup, then
 * sending a ReqAppointmentOpenAccount through UserAccountManager. Both pickers are built in a
 * posted runnable after creation, so until it runs they are null and the click handlers skip them.
 * Each submit tap is checked field by field, throttled to one send per 1500 ms and covered by a
 * key-blocking loading dialog. An incoming StringEvent closes that dialog and shows a confirmation
 * that finishes the activity.
 */
package com.test.iAppTrade.ui.user.account;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.picker.DatePickerDialog;
import com.test.iAppTrade.custom.view.picker.DatePickerView;
import com.test.iAppTrade.module.packets.request.ReqAppointmentOpenAccount;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.Logger;
import unnamed.MDialogManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.UserAccountManager;

public class AppointmentActivity extends BaseActivity {

    @BindView(R.id.edt_name_appointment)
    EditText edtNameAppointment;
    @BindView(R.id.edt_phone_appointment)
    EditText edtPhoneAppointment;
    @BindView(R.id.rl_choseDate_appointment)
    RelativeLayout rlChoseDateAppointment;
    @BindView(R.id.edt_date_appointment)
    EditText edtDateAppointment;
    @BindView(R.id.edt_time_appointment)
    EditText edtTimeAppointment;
    @BindView(R.id.ll_choseTime_appointment)
    LinearLayout llChoseTimeAppointment;
    @BindView(R.id.tv_submit_appointment)
    TextView tvSubmitAppointment;
    @BindView(R.id.ll_calendar_view)
    LinearLayout llCalendarView;
    /**
     * Both pickers stay null until the runnable posted in onActivityCreate runs, which is why
     * onViewClicked null-checks them before use.
     */
    private ChoseAppointmentTimeDialog choseTimeDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Shared by the hint, the picker check and nothing else; its zero-padded yyyy-MM-dd form is
     * what makes the plain string comparison in onDateSelected order dates correctly.
     */
    private SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts at 0, so the first submit always passes the 1500 ms throttle.
     */
    private Long lastSubmitTime = 0L;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_appointment;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        try {
            Date curDate = new Date(System.currentTimeMillis());
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            // Calendar is lenient by default, so adding one to the last day of a month rolls over
            // into the next month; the hint therefore always shows tomorrow.
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
            edtDateAppointment.setHint("" + sim.format(c.getTime()));
            // Deferred with post so that llChoseTimeAppointment.getWidth() is read after layout;
            // read directly here it would still be 0 and the popup would get no width.
            llChoseTimeAppointment.post(new Runnable() {
                @Override
                public void run() {
                    datePickerDialog = new DatePickerDialog(AppointmentActivity.this);
                    datePickerDialog.setListener(new DatePickerView.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(DatePickerView view, int year, int month, int day, @Nullable Date date) {
                            try {
                                // Builds the same zero-padded form as sim, e.g. month 3 and day 7
                                // give "...-03-07", so it can be compared as text with the
                                // formatted current date.
                                String s = year + "-" + ((month < 10) ? ("0" + month) : month) + "-" +
                                        ((day < 10) ? ("0" + day) : day);
                                // Only a string strictly greater than today passes, so today and
                                // earlier dates are rejected with a toast; curDate is captured
                                // once at creation, so the bound does not move if the screen stays
                                // open past midnight.
                                if (sim.format(curDate).compareTo(s) < 0) {
                                    edtDateAppointment.setText(s);
                                } else {
                                    ToastManager.showFailureToast("不能选择当前日期之前的日期！");
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    choseTimeDialog = new ChoseAppointmentTimeDialog(AppointmentActivity.this, llChoseTimeAppointment.getWidth());
                    choseTimeDialog.setListener(new ChoseAppointmentTimeDialog.TimeSelectListener() {
                        @Override
                        public void onMorningSelected() {
                            // The submit handler tests this text for "09:00" to pick the morning
                            // range, so these two strings must stay in step with the
                            // appointment_time building below.
                            edtTimeAppointment.setText("09:00-11:00");
                        }

                        @Override
                        public void onAfternoonSelected() {
                            edtTimeAppointment.setText("13:00-17:00");
                        }
                    });

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each StringEvent delivered, whatever its content; it first hides
     * the loading dialog shown on submit, then confirms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppointmentOpenAccountEvent(EventDispatch.StringEvent event) {
        try {
            if (MDialogManager.isLoadingDialogShowing()) {
                MDialogManager.dismissLoadingDialog();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The activity only closes when the user confirms the message.
            MDialogManager.showCheckMessageDialog(this, "系统提示", "您已成功提交预约！", "确定", new MDialogManager.ClickCallback() {
                @Override
                public void onClick() {
                    finish();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // If the confirmation dialog cannot be shown, the activity closes at once so the user
            // is not left on a submitted form.
            finish();
        }
    }

    @OnClick({R.id.rl_choseDate_appointment, R.id.ll_choseTime_appointment, R.id.tv_submit_appointment})
    public void onViewClicked(View view) {
        // All three clickable views route here and are told apart by id.
        switch (view.getId()) {
            case R.id.rl_choseDate_appointment:
                try {
                    //选择日期
                    if (datePickerDialog != null) {
                        // The date picker opens only once the posted setup has created it; earlier
                        // taps do nothing.
                        datePickerDialog.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_choseTime_appointment:
                try {
                    if (choseTimeDialog != null) {
                        // The same tap opens the slot popup under the row or closes it if already
                        // open.
                        choseTimeDialog.toggle(llChoseTimeAppointment);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_submit_appointment:
                //提交预约
                try {
                    // Checks run in screen order and stop at the first failure with one toast:
                    // name, phone present, phone format, date, time.
                    if (TextUtils.isEmpty(edtNameAppointment.getText().toString())) {
                        ToastManager.showFailureToast("姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(edtPhoneAppointment.getText().toString())) {
                        ToastManager.showFailureToast("手机号不能为空");
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The validator reports a bad number by throwing, and the exception message
                    // becomes the toast text.
                    FormValidator.create().checkPhone(edtPhoneAppointment.getText());
                } catch (Exception e) {
                    ToastManager.showFailureToast(e.getMessage());
                    return;
                }

                try {
                    if (TextUtils.isEmpty(edtDateAppointment.getText().toString())) {
                        ToastManager.showFailureToast("日期不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(edtTimeAppointment.getText().toString())) {
                        ToastManager.showFailureToast("时间不能为空");
                        return;
                    }
                    // A tap within 1500 ms of the last accepted submit is silently ignored, which
                    // keeps repeated taps from sending duplicate requests.
                    if (System.currentTimeMillis() - lastSubmitTime >= 1500) {
                        try {
                            AlertDialog alertDialog = MDialogManager.showLoadingDialog(this, "请稍后...", true, true);
                            // Returning true for every key, back included, keeps the user from
                            // dismissing the loading dialog while the request is pending.
                            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        event.getRepeatCount();
                                    }
                                    // consume every key so the loading dialog stays up
                                    return true;
                                }
                            });

                            // The loading dialog is also dismissed after 2000 even if no reply
                            // event arrives.
                            MDialogManager.scheduleDismissWithCallback(alertDialog, 2000, new MDialogManager.DismissCallback() {
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onTimeout() {
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Logger.logError("CloudOrderActivity", "onTerminateOrderInsertAction error = " + e.getMessage());
                        }
                        // Set after the loading dialog step, so the throttle still starts even
                        // when showing that dialog failed.
                        lastSubmitTime = System.currentTimeMillis();
                        ReqAppointmentOpenAccount req = new ReqAppointmentOpenAccount();
                        req.setAppointment_phone(edtPhoneAppointment.getText().toString());
                        req.setBrokerId("0125");
                        req.setUser_name(edtNameAppointment.getText().toString());
                        // Turns the date and slot into a start,end pair on the same day, e.g. date
                        // D with the morning slot gives "D 09:00:00,D 11:00:00"; any other slot
                        // text falls to the afternoon range.
                        if (edtTimeAppointment.getText().toString().contains("09:00")) {
                            req.setAppointment_time(edtDateAppointment.getText().toString() + " 09:00:00" + "," +
                                    edtDateAppointment.getText().toString() + " 11:00:00");
                        } else {
                            req.setAppointment_time(edtDateAppointment.getText().toString() + " 13:00:00" + "," +
                                    edtDateAppointment.getText().toString() + " 17:00:00");
                        }
                        Logger.infoSecond("AppointmentActivity", "发送请求：" + req.toJsonString());
                        // The reply is not handled here; it comes back through
                        // AppointmentOpenAccountEvent.
                        UserAccountManager.getInstance().sendPacket(req);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
