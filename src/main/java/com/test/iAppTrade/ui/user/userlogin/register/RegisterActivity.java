/*
 * Registers a new account in two stages: an SMS code is requested and submitted through
 * SmsVerifyPresenter together with the agreement checkbox state, and after a verification reply
 * past the first step the password panel appears and the password is sent through the presenter.
 * Replies come as main-thread EventBus events, and the presenter calls back through the
 * SmsVerifyView methods. A non-cancelable dialog covers the code request, and a popup shows the
 * bundled risk notice, which the back key closes first.
 */
package com.test.iAppTrade.ui.user.userlogin.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.RegistAuthPopup;
import unnamed.RiskNoticePopupWindow;
import unnamed.SmsVerifyPresenter;
import unnamed.SmsVerifyView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.AppUtils;

public class RegisterActivity extends BaseActivity implements SmsVerifyView {

    @BindView(R.id.tv_notice)
    TextView mNotice;

    @BindView(R.id.tv_sms)
    TextView mSmsTv;

    @BindView(R.id.tv_pro)
    TextView mProTv;

    @BindView(R.id.et_phone)
    EditText mPhoneEt;

    @BindView(R.id.et_sms)
    EditText mSmsEt;

    @BindView(R.id.et_f_password)
    EditText mFPWDEt;

    @BindView(R.id.et_s_password)
    EditText mPWDEt;

    @BindView(R.id.ll_sms)
    LinearLayout mLLSms;

    @BindView(R.id.ll_password)
    LinearLayout mLLPWD;

    @BindView(R.id.check_agree_pro)
    AppCompatCheckBox mAPCb;

    private CountDownTimer smsTimer;

    private SmsVerifyPresenter presenter;

    private RegistAuthPopup agreementHelper;

    private RiskNoticePopupWindow privacyDialog;

    /**
     * Set once the code is accepted; from then on the confirm button submits the password instead
     * of the code.
     */
    private boolean smsPassed = false;

    /**
     * Built non-cancelable, so it stays up until cancelSmsDialog or cancelAllDialog dismisses it.
     */
    private AlertDialog loadingDialog;

    /**
     * After the presenter handles the reply, only a step beyond FIRST_STEP marks the code passed
     * and reveals the password fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smsVerifyReq(EventDispatch.SmsResultEvent event) {
        presenter.onSmsVerifyReply(event.value);
        if (SmsVerifyPresenter.getCurrentStep() == null || SmsVerifyPresenter.getCurrentStep() == SmsVerifyPresenter.SmsStep.FIRST_STEP) {
            mLLSms.setVisibility(View.VISIBLE);
            mLLPWD.setVisibility(View.GONE);
        } else {
            smsPassed = true;
            mLLSms.setVisibility(View.GONE);
            mLLPWD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outcome of the registration request: an error shows the server's message, and success simply
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void register(EventDispatch.UnionTokenEvent event) {
        Log.e("jsmith", "register");
        if (event.value.getErr() != null) {
            showToast(new ToastManager.ToastMessage(event.value.getMsg(), 73728));
        } else {
            finish();
        }
    }

    /**
     * The reverse of the reset rule: an already registered number stops with an error toast, and
     * only an unknown number lets the presenter resend the code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPhoneReply(EventDispatch.FlagEvent event) {
        if (event.value) {
            ToastManager.showErrorToast("手机号已经被注册了");
        } else {
            presenter.resendSmsCode(mPhoneEt.getText());
        }
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {

        AppUtils.setStatusBarColor(this, R.color.layout_background);
        loadingDialog = new AlertDialog.Builder(this)
                .setCancelable(Boolean.FALSE)
                .setTitle("系统提示")
                .setMessage("正在请求获取短信验证码")
                .create();

        presenter = new SmsVerifyPresenter();
        agreementHelper = new RegistAuthPopup(this);
        privacyDialog = new RiskNoticePopupWindow(this);
        presenter.setValue(this);
    }

    @OnClick({R.id.tv_sms, R.id.tv_pro, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sms:
                presenter.requestSmsCode(mPhoneEt.getText());
                break;

            // Loads the bundled risk agreement page from the app assets under its string title,
            // then shows the popup; onBackPressed dismisses it.
            case R.id.tv_pro:
                privacyDialog.showUrl(getString(R.string.about_privacy_risk),
                        "file:///android_asset/agreement/risk.html");
                privacyDialog.showNotice();
                break;

            case R.id.tv_ensure:
                submitForm();
                break;
        }
    }

    /**
     * Exactly one step runs per tap: the code while smsPassed is false, the password afterwards,
     * so a later tap never resubmits the code.
     */
    private void submitForm() {
        if (smsPassed) {
            submitNewPassword();
        } else {
            submitSmsCode();
        }
    }

    private void submitSmsCode() {
        // The agreement checkbox state goes to the presenter as the third argument, where a
        // password reset always passes true.
        presenter.submitRegister(mPhoneEt.getText(), mSmsEt.getText(), mAPCb.isChecked());
    }

    private void submitNewPassword() {
        hideKeyboard(this);
        try {
            // The first failing check throws, and its message is shown through showToast;
            // validation completes before any request is sent.
            FormValidator.create()
                    .checkLength6to16(mFPWDEt.getText(), "请输入6-16位密码")
                    .checkLength6to16(mPWDEt.getText(), "请输入6-16位密码")
                    .checkEqual(mFPWDEt.getText().toString(), mPWDEt.getText().toString(), "两次输入的密码不一致")
                    .checkAlnum6to16(mFPWDEt.getText().toString(), "密码中不能包含特殊字符")
                    .checkPassword(mPWDEt.getText(), "密码必须同时包含大小写字母和数字");
        } catch (Exception e) {
            showToast(new ToastManager.ToastMessage(e.getMessage(), 73728));
            return;
        }

        // Only the first password goes out, equal to the second after checkEqual; the reply is
        // handled in register.
        presenter.sendRegisterRequest(mPhoneEt.getText(), mFPWDEt.getText());
    }

    public void showGetSmsDialog() {
        loadingDialog.show();
    }

    @Override
    public void showToast(ToastManager.ToastMessage toast) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toast));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }

    /**
     * Dismisses only when the dialog is showing, so repeated calls do nothing further.
     */
    public void cancelSmsDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void cancelAllDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void cutdownSmsTime() {
        // Thirty one-second ticks; the label shows truncated whole seconds, e.g. 12800 ms left
        // reads "12秒", and onFinish restores the button through resetSmsText.
        smsTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSmsTv.setEnabled(false);
                mSmsTv.setText((millisUntilFinished / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                resetSmsText();
            }
        };
        smsTimer.start();
    }

    public void resetSmsText() {
        // Cancel before re-enabling so no pending tick disables the button again.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        mSmsTv.setEnabled(true);
        mSmsTv.setText(R.string.tv_get_sms);
    }

    public void hideSmsLayout() {
        mLLSms.setVisibility(View.GONE);
        mLLPWD.setVisibility(View.VISIBLE);
    }

    /**
     * An open risk popup is closed first and consumes the back press; only otherwise does the
     * activity go back.
     */
    @Override
    public void onBackPressed() {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    public void setSmsOk() {
        smsPassed = true;
    }

    /**
     * Detach and drop the presenter, stop the countdown, and free the popup's WebView before the
     * base class finishes destruction.
     */
    @Override
    public void onDestroy() {
        presenter.setValue(null);
        presenter = null;
        resetSmsText();
        if (privacyDialog != null) {
            privacyDialog.releaseWebView();
        }
        super.onDestroy();
    }

    /**
     * With no focused view, a tagged zero-size EditText is found in the decor view or added there
     * on first use, then focused so a window token exists.
     */
    private void hideKeyboard(Activity activity) {
        Window window = activity.getWindow();
        View focusView = window.getCurrentFocus();
        if (focusView == null) {
            View decor = window.getDecorView();
            focusView = decor.findViewWithTag("keyboardTagView");
            if (focusView == null) {
                EditText placeholderView = new EditText(window.getContext());
                placeholderView.setTag("keyboardTagView");
                ((ViewGroup) decor).addView(placeholderView, 0, 0);
                focusView = placeholderView;
            }
            focusView.requestFocus();
        }

        InputMethodManager imm = (InputMethodManager)CydedorApp.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service there is no keyboard to hide.
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

}
