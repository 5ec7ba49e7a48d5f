/*
 * Screen for attaching a phone number to the current login. The phone field is validated, an SMS
 * code is requested through UserAccountManager with a 30-second resend countdown, and the phone
 * and code are then submitted with bindPhone. The screen finishes when a UserProfileEvent arrives.
 * Leaving with the back key logs the account out. onDestroy also ends the QQ session and logs out
 * whenever the account still has no bound phone, so an unbound login does not outlive the screen.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.RiskNoticePopupWindow;
import unnamed.SmsVerifyView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.UserAccountManager;

public class BindPhoneActivity extends BaseActivity implements SmsVerifyView {
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_sms)
    EditText mSmsEt;
    @BindView(R.id.tv_sms)
    TextView mSmsTv;
    @BindView(R.id.ll_sms)
    LinearLayout mLLSms;
    @BindView(R.id.ll_password)
    LinearLayout mLLPWD;
    @BindView(R.id.et_s_password)
    EditText mPWDEt;
    @BindView(R.id.et_f_password)
    EditText mFPWDEt;
    @BindView(R.id.check_agree_pro)
    AppCompatCheckBox mAPCb;
    @BindView(R.id.tv_pro)
    TextView mProTv;
    @BindView(R.id.ll_agreement)
    LinearLayout agreementLayout;
    @BindView(R.id.tv_notice)
    TextView mNotice;
    public static final int FROM_USERFRAGMENT = 3;

    private UserAccountManager userManager;

    /**
     * Read from ACTIVITY_FROM_PAGE_TO_LOGIN, or 0 when the extra is absent.
     */
    private int fromPage;
    private CountDownTimer smsCountDownTimer;

    /**
     * Non-cancelable progress dialog built once in onActivityCreate. showGetSmsDialog shows it,
     * and cancelSmsDialog or cancelAllDialog dismiss it, each guarding against null.
     */
    private AlertDialog smsDialog;
    private boolean smsVerified = false;
    private RiskNoticePopupWindow agreementDialog;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this,R.color.layout_background);

        super.onActivityCreate(savedInstanceState);

        fromPage = getIntent().getIntExtra("ACTIVITY_FROM_PAGE_TO_LOGIN", 0);
        smsDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("系统提示")
                .setMessage("正在请求获取短信验证码")
                .create();

        agreementDialog = new RiskNoticePopupWindow(this);
        secondTitle.setText("绑定手机号");
        mNotice.setText("尚未关联您的账户，请先绑定手机号");

        userManager = UserAccountManager.getInstance();
        // The agreement checkbox row is hidden on this screen, but the tv_pro link can still open
        // the risk notice.
        agreementLayout.setVisibility(View.GONE);

    }

    @OnClick({R.id.tv_ensure, R.id.tv_pro, R.id.tv_sms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                submitBinding();
                break;
            case R.id.tv_sms:

                // The phone is checked before any request. A failed check's message becomes the
                // toast and no SMS is requested.
                try {
                    FormValidator.create().checkPhone(mPhoneEt.getText());
                } catch (Exception e) {
                    showToast(new ToastManager.ToastMessage(e.getMessage(), 73728));
                    return;
                }

                userManager.requestSms(mPhoneEt.getText());

                // The countdown starts as soon as the request is made, without waiting for the
                // server's answer.
                cutdownSmsTime();
                break;
            case R.id.tv_pro:
                agreementDialog.showUrl(getString(R.string.about_privacy_risk), "file:///android_asset/agreement/risk.html");
                agreementDialog.showNotice();
                break;
        }


    }

    private void submitBinding() {

        validateAndBindPhone();

    }

    private void validateAndBindPhone() {

        try {
            // Checks run in order, so a bad phone is reported before the code is examined, and
            // only the first failure's message is shown.
            FormValidator.create()
                    .checkPhone(mPhoneEt.getText())
                    .checkVerifyCode4(mSmsEt.getText());
        } catch (Exception e) {
            showToast(new ToastManager.ToastMessage(e.getMessage(), 73728));
            return;
        }

        userManager.bindPhone(mPhoneEt.getText().toString(), mSmsEt.getText().toString());
    }


    /**
     * Closes the screen on any UserProfileEvent; onDestroy then decides from getBindPhone whether
     * the login is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserInfoEvent(EventDispatch.UserProfileEvent event) {
        finish();
    }


    public void showGetSmsDialog() {

        if (smsDialog != null)
            smsDialog.show();
    }

    @Override
    public void showToast(final ToastManager.ToastMessage toastMessage) {

        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toastMessage));
    }

    public void cancelSmsDialog() {
        if (smsDialog != null && smsDialog.isShowing())
            smsDialog.dismiss();
    }

    @Override
    public void cancelAllDialog() {
        // Only smsDialog is dismissed here; the agreement popup is left as it is.
        if (smsDialog != null && smsDialog.isShowing())
            smsDialog.dismiss();
    }

    @Override
    public void cutdownSmsTime() {

        // Runs for 30 seconds with a tick each second. The label shows whole seconds left, so
        // 12,400 ms remaining reads 12秒, and onFinish restores the original label through
        // resetSmsText.
        smsCountDownTimer = new CountDownTimer(30 * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on each tick keeps the label from being tapped again while the
                // countdown runs.
                mSmsTv.setEnabled(false);
                mSmsTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                resetSmsText();
            }
        };
        smsCountDownTimer.start();
    }

    public void resetSmsText() {
        // Cancelling here also lets resetSmsText stop a countdown early, not only tidy up after
        // onFinish.
        if (smsCountDownTimer != null)
            smsCountDownTimer.cancel();

        mSmsTv.setEnabled(true);
        mSmsTv.setText(R.string.tv_get_sms);
    }

    public void hideSmsLayout() {
        mLLSms.setVisibility(View.GONE);
        mLLPWD.setVisibility(View.VISIBLE);
    }

    public void setSmsOk() {
        smsVerified = true;
    }
    @Override
    public void onBackPressed() {
        // A back press first closes the agreement popup; only once it is closed does back log out
        // and leave.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        } else {

            UserAccountManager.getInstance().logout();
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
            // TextUtils.isEmpty treats null and "" alike, so any exit without a bound phone ends
            // both the QQ session and the account login, even after a back press that has already
            // logged out.
            if (TextUtils.isEmpty(UserAccountManager.getInstance().getBindPhone())){
                CydedorApp.getInstance().getTencent().logout(this);
                UserAccountManager.getInstance().logout();
                Log.e("BindPhoneActivity", "onDestroy: " );
            }
        // The timer is cancelled so that no later tick touches mSmsTv once the activity is gone.
        if (smsCountDownTimer != null)
            smsCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }

}
