/*
 * Drives SMS sign-up: each public action validates its input with FormValidator, shows the
 * exception message as a toast through value and returns on bad input, or otherwise passes the
 * request to the shared UserAccountManager. The static currentStep is shared by all instances.
 * Each new presenter resets it to FIRST_STEP, and only a verify reply with a blank error moves it
 * to SECOND_STEP. Status text arrives through the LoginListener callback onStatus.
 */
package unnamed;

import android.util.Log;

import com.test.iAppTrade.module.packets.response.SmsResultUpdate;

public class SmsVerifyPresenter extends Holder<SmsVerifyView>
        implements UserAccountManager.LoginListener {
    public static SmsStep currentStep;

    private UserAccountManager smsModel = UserAccountManager.getInstance();
    public SmsResultUpdate smsResult;

    public SmsVerifyPresenter() {
        currentStep = SmsStep.FIRST_STEP;
    }

    public enum SmsStep {
        FIRST_STEP(1), SECOND_STEP(2);

        SmsStep(int i) {
        }
    }

    public static SmsStep getCurrentStep() {
        return currentStep;
    }

    /**
     * Valid numbers go to checkPhone; unlike resendSmsCode, this path does not call
     * cutdownSmsTime.
     */
    public void requestSmsCode(CharSequence phone) {
        try {
            FormValidator.create()
                    .checkPhone(phone);
        } catch (Exception ex) {
            value.showToast(new ToastManager.ToastMessage(ex.getMessage(), 73728));
            return;
        }

        smsModel.checkPhone(phone.toString());
    }

    public void resendSmsCode(CharSequence phone) {
        try {
            FormValidator.create()
                    .checkPhone(phone);
        } catch (Exception ex) {
            value.showToast(new ToastManager.ToastMessage(ex.getMessage(), 73728));
            return;
        }

        smsModel.requestSms(phone);
        value.cutdownSmsTime();
    }

    public void onSmsVerifyReply(SmsResultUpdate result) {
        Log.e("smsdebug", "onSmsVerifyReply = " + result.toJsonString());
        smsResult = result;

        // Any non-blank err counts as a wrong code: the step stays where it was, and the reply is
        // still kept in smsResult.
        if (!ValueUtils.isBlank(smsResult.getErr())) {
            value.showToast(new ToastManager.ToastMessage("验证码有误!", 73728));
        } else {
            currentStep = SmsStep.SECOND_STEP;
        }
    }

    public void submitRegister(CharSequence phone, CharSequence verifyCode, boolean agreeProtocol) {
        try {
            FormValidator.create()
                    .checkPhone(phone)
                    .checkVerifyCode4(verifyCode);
        } catch (Exception ex) {
            value.showToast(new ToastManager.ToastMessage(ex.getMessage(), 73728));
            return;
        }

        // Checked after the form, so input errors are reported before the agreement one.
        if (!agreeProtocol) {
            value.showToast(new ToastManager.ToastMessage("未同意使用协议", 77824));
            return;
        }

        smsModel.verifySms(verifyCode.toString());
    }

    public void sendRegisterRequest(CharSequence phone, CharSequence verifyCode) {
        smsModel.register("", "", verifyCode.toString(), "", phone.toString(), "x", "", "", 1);
    }

    @Override
    public void onStatus(String info) {
        value.cancelAllDialog();
        value.showToast(new ToastManager.ToastMessage(info, 73728));
    }
}
