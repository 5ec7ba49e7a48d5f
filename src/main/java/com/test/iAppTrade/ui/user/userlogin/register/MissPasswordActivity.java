/*
 * Resets a password in two stages: the user requests and submits an SMS code for a phone number
 * through SmsVerifyPresenter, and once a verification reply moves past the first step the SMS
 * panel gives way to two new-password fields. Server replies arrive as main-thread EventBus
 * events, while the presenter calls back through the SmsVerifyView methods. The presenter is
 * attached in onActivityCreate and detached in onDestroy.
 */
package com.test.iAppTrade.ui.user.userlogin.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import unnamed.SmsVerifyPresenter;
import unnamed.SmsVerifyView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserAccountManager;
import unnamed.ToastManager;
import unnamed.AppUtils;

public class MissPasswordActivity extends BaseActivity implements SmsVerifyView {
    @BindView(R.id.tv_sms)
    TextView mSmsTv;

    @BindView(R.id.et_sms)
    EditText mSmsEt;

    @BindView(R.id.et_phone)
    EditText mPhoneEt;

    @BindView(R.id.ll_sms)
    LinearLayout mLLSms;

    @BindView(R.id.ll_password)
    LinearLayout mLLPWD;

    @BindView(R.id.et_f_password)
    EditText mFPWDEt;

    @BindView(R.id.et_s_password)
    EditText mPWDEt;

    @BindView(R.id.tv_ensure)
    TextView ensureButton;

    private CountDownTimer smsTimer;

    private SmsVerifyPresenter presenter;

    /**
     * Set once the SMS code is accepted and never cleared afterwards; submitForm uses it to decide
     * whether the password fields are sent.
     */
    private boolean smsPassed = false;

    /**
     * The presenter handles the reply first, then the shared static step decides the panel: no
     * step or FIRST_STEP keeps the SMS panel, and any later step marks the code passed and shows
     * the password panel.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventDispatch.PasswordUpdateEvent event) {
        if (event.value.getErr() != null) {
            showToast(new ToastManager.ToastMessage(event.value.getMsg(), 73728));
        } else {
            showToast(new ToastManager.ToastMessage("修改成功!", 69632));
            finish();
        }
    }

    /**
     * For a reset the number must already be registered, so false stops with an error toast and
     * only true lets the presenter resend the code to the typed number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPhoneReply(EventDispatch.FlagEvent event) {
        if (!event.value) {
            ToastManager.showErrorToast("该手机号尚未注册");
        } else {
            presenter.resendSmsCode(mPhoneEt.getText());
        }
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, R.color.layout_background);
        super.onActivityCreate(savedInstanceState);
        presenter = new SmsVerifyPresenter();
        presenter.setValue(this);
    }

    @OnClick({R.id.tv_sms, R.id.tv_ensure})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_sms:
                presenter.requestSmsCode(mPhoneEt.getText());
                break;

            case R.id.tv_ensure:
                submitForm();
                break;
        }
    }

    /**
     * Each confirm tap resubmits the SMS code; the password step runs in the same tap only if
     * smsPassed was already true before the tap.
     */
    private void submitForm() {
        submitSmsCode();
        if (smsPassed) {
            submitNewPassword();
        }
    }

    private void submitSmsCode() {
        presenter.submitRegister(mPhoneEt.getText(), mSmsEt.getText(), true);
    }

    private void submitNewPassword() {
        hideKeyboard(this);
        try {
            // Checks run in order: lengths first, then equality, then the character rules. The
            // first thrown exception ends the submission and its message becomes the toast, so
            // nothing reaches the server.
            FormValidator.create()
                    .checkLength6to16(mFPWDEt.getText(), "请输入6-16位密码")
                    .checkLength6to16(mPWDEt.getText(), "请输入6-16位密码")
                    .checkEqual(mFPWDEt.getText().toString(), mPWDEt.getText().toString(), "两次输入的密码不一致")
                    .checkAlnum6to16(mFPWDEt.getText().toString(), "密码中不能包含特殊字符")
                    .checkPassword(mPWDEt.getText(), "密码必须同时包含大小写字母和数字");
        } catch (Exception e) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
                    new ToastManager.ToastMessage(e.getMessage(), 73728)));
            return;
        }

        // Only the first field is sent, which matches the second after checkEqual; the result
        // returns as PasswordUpdateEvent.
        UserAccountManager.getInstance()
                .forgetPassword(mPhoneEt.getText().toString(),
                                mFPWDEt.getText().toString());
    }

    @Override
    public void showToast(ToastManager.ToastMessage toast) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toast));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_miss_password;
    }

    public void showGetSmsDialog() {}

    public void cancelSmsDialog() {
    }

    @Override
    public void cancelAllDialog() {
    }

    @Override
    public void cutdownSmsTime() {
        // Runs 30 seconds in one-second ticks; integer division truncates, so 29400 ms left shows
        // as "29秒", and onFinish re-enables the button.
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

    /**
     * Cancelling first stops a pending tick from disabling the button again after it has been
     * re-enabled.
     */
    public void resetSmsText() {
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

    public void setSmsOk() {
        smsPassed = true;
    }

    /**
     * Detach the view before dropping the presenter, then stop the countdown so no later tick
     * reaches the button.
     */
    @Override
    public void onDestroy() {
        presenter.setValue(null);
        presenter = null;
        resetSmsText();
        super.onDestroy();
    }

    /**
     * With nothing focused, a zero-size EditText tagged in the decor view is reused, or added on
     * first use, and focused so its window token can be passed to hideSoftInputFromWindow.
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
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

}
