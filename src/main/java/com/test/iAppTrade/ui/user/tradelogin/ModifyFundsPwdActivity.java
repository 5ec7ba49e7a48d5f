/*
 * Form for changing the funds password of the logged-in trade account. When the form opens, it
 * shows the session's user id and the broker hotline looked up by the session token. On submit,
 * the three inputs are validated, a loading dialog is shown, and a ModifyFundsPasswordPacket is
 * sent through OrderTradePacketHandler. The reply comes back separately as a FundsPwdUpdateEvent
 * on the main thread, and only then is the dialog closed and either a success toast shown with the
 * form finished, or the server's message shown.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.v7.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.request.ModifyFundsPasswordPacket;
import com.test.iAppTrade.module.packets.response.ChangeFundsPwdUpdatePacket;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MDialogManager;
import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.AccountInfo;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.OrderTradePacketHandler;

public class ModifyFundsPwdActivity extends BaseActivity {

    @BindView(R.id.mfp_old_password_et)   EditText oldPasswordEt;
    @BindView(R.id.mfp_new_password_et)   EditText newPasswordEt;
    @BindView(R.id.mfp_check_password_et)   EditText checkPasswordEt;
    @BindView(R.id.mfp_show_berke_name)   TextView brokerNameTx;
    @BindView(R.id.mfp_broker_phone)   TextView brokerPhoneTx;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        showBrokerInfo();
    }

    private void showBrokerInfo() {
        final AccountInfo session = TradeLoginService.getInstance().getLoginSession();
        // The hotline is looked up by the session token; the name field below shows the session's
        // user id.
        String phone = InformationMgr.getInstance().getBrokerHotline(session.getToken());

        brokerNameTx.setText(session.getUserId());
        brokerPhoneTx.setText(phone);
    }

    @OnClick({R.id.mfp_submit_btn})
    public void OnClick(View view) {
        // Only the submit button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.mfp_submit_btn:
                submitPasswordChange();
                break;
        }
    }

    private void submitPasswordChange() {

        String oldPassword = oldPasswordEt.getText().toString();
        String newPassword = newPasswordEt.getText().toString();
        String confirmPassword = checkPasswordEt.getText().toString();

        // 校验输入
        try {
            // Any IllegalArgumentException raised during validation has its message shown as an
            // error toast, and nothing is sent.
            validatePasswords(oldPassword, newPassword, confirmPassword);
        } catch (IllegalArgumentException e) {
            ToastManager.showErrorToast(e.getMessage());
            return;
        }

        AccountInfo session = TradeLoginService.getInstance().getLoginSession();
        // Without a login session, the method returns silently after validation has passed, with
        // no dialog and no packet.
        if (session == null) {
            return;
        }

        AlertDialog dialog = MDialogManager.showLoadingDialog(this, "拼命加载...", true, true);
        // Schedules dismissal of the loading dialog with a delay of 45, in the unit MDialogManager
        // uses, so the dialog closes even if handleModifyResult never runs.
        MDialogManager.scheduleDismiss(dialog, 45L);

        ModifyFundsPasswordPacket packet = new ModifyFundsPasswordPacket();
        packet.setBrokerId(session.getBrokerId());
        packet.setAcc(session.getAcc());
        packet.setOldPassword(oldPassword);
        packet.setNewPassword(newPassword);
        // The currency is always "CNY"; it is not taken from the account.
        packet.setCurrencyID("CNY");

        // Sending does not wait for a reply; the outcome arrives later through onEvent.
        OrderTradePacketHandler.getInstance().send(packet);
    }

    private void validatePasswords(String oldPassword,
                                       String newPassword,
                                        String confirmPassword) {

        // The checks run in the order written, so if each failed check throws, the first failure
        // in this order sets the message. For example, old "Abc12345" with new and confirmation
        // both "Abc12345" passes the empty and match checks and is rejected as the same as the old
        // password.
        FormValidator.create()
                .checkNotEmpty(oldPassword, "原密码不能为空")
                .checkNotEmpty(newPassword, "新密码不能为空")
                .checkNotEmpty(confirmPassword, "确认新密码不能为空")
                .checkEqual(newPassword, confirmPassword, "新密码两次输入不一致")
                .checkNotEqual(oldPassword, newPassword, "新密码不允许与旧密码相同")
                .checkMinLength8(newPassword, "新密码至少为8位数")
                .checkMaxLength16(newPassword, "新密码不能超过16位数")
                .checkAlnumOnly(newPassword, "新密码中不能包含特殊字符")
                .checkStrongPassword(newPassword, "新密码必须同时包含大小写字母和数字");
    }

    /**
     * Registered with ThreadMode.MAIN, so the dialog and toast calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDispatch.FundsPwdUpdateEvent event) {
        handleModifyResult(event.value);
    }

    private void handleModifyResult(ChangeFundsPwdUpdatePacket modifyResult) {
        MDialogManager.dismissLoadingDialog();

        // Only a value of 1 counts as success; any other value shows the server's message and
        // keeps the form open so the user can try again.
        if (modifyResult.getIsChange() == 1) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("修改资金密码成功!", 69632)));
            finish();
        } else {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(modifyResult.getMsg(),  77824)));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modify_funds_pwd;
    }

}
