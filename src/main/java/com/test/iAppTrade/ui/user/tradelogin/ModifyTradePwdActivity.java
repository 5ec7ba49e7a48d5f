/*
 * Lets the logged-in trading user change the trade password, then forces a fresh login. On submit,
 * the screen hides the keyboard and runs the three fields through a FormValidator chain, which
 * reports failures as an IllegalArgumentException. It then records the session account and broker
 * id, shows a loading dialog and sends a ModifyTradePasswordPacket. The reply comes back on the
 * main thread as a TradePwdUpdateEvent; on success the stored accounts and broker list are copied
 * and the session is logged out. When a TradingLogout event arrives, the session account is added
 * back to InformationMgr for each matching broker front, a finish result is set and the screen
 * closes.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.module.packets.request.ModifyTradePasswordPacket;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.module.packets.response.ChangeTradePwdUpdatePacket;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.AccountInfo;
import unnamed.CryptoManager;
import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.InformationMgr;
import unnamed.MDialogManager;
import unnamed.OrderTradePacketHandler;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.TradeLoginService;

public class ModifyTradePwdActivity extends BaseActivity {
    @BindView(R.id.mtp_old_password_et)
    EditText oldPasswordEdit;
    @BindView(R.id.mtp_new_password_et)
    EditText newPasswordEdit;
    @BindView(R.id.mtp_check_password_et)
    EditText checkPasswordEdit;
    @BindView(R.id.mtp_new_pwd_and_prompt)
    TextView newPwdPromptText;
    @BindView(R.id.mtp_submit_btn)
    Button submitButton;
    /**
     * Also clickable: the binding routes its taps to OnClick, which dials the number this view
     * shows.
     */
    @BindView(R.id.mtp_broker_phone)
    TextView berkePhoneTx;
    @BindView(R.id.mtp_berke_name)
    TextView brokerNameTx;

    /**
     * Snapshot of all stored accounts, taken in onPwdChanged just before logout and read by
     * onLogoutEvent; its account values are kept encrypted and are decrypted for comparison.
     */
    private List<RTradeAccount> accounts=new ArrayList<>();         //账户
    /**
     * Snapshot of the broker list, taken together with accounts and searched in onLogoutEvent for
     * fronts whose broker id matches brokerId.
     */
    private List<BrokerInfo> brokers=new ArrayList<>();
    /**
     * Both are filled from the login session in submitPasswordChange and stay empty until a submit
     * passes validation and the session check, which makes onLogoutEvent skip its re-adding.
     */
    private String sessionAccount="", brokerId="";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modify_trade_pwd;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        showBrokerInfo();
        getVisibleTop();
    }

    /**
     * Reads the current login session and shows its user id in the name field and the hotline that
     * InformationMgr returns for the session token.
     */
    private void showBrokerInfo() {
        AccountInfo accountInfo = TradeLoginService.getInstance().getLoginSession();
        String phone = InformationMgr.getInstance().getBrokerHotline(accountInfo.getToken());

        brokerNameTx.setText(accountInfo.getUserId());
        berkePhoneTx.setText(phone);
    }

    /**
     * Single click entry for both bound views, chosen by view id; the binding already wraps it in
     * a debouncing listener.
     */
    @OnClick({R.id.mtp_submit_btn, R.id.mtp_broker_phone})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.mtp_submit_btn:
                submitPasswordChange();
                break;
            case R.id.mtp_broker_phone:
                dialBrokerHotline();
                break;

            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so onPwdChanged can dismiss the dialog and post toasts
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDispatch.TradePwdUpdateEvent event) {
        onPwdChanged(event.value);
    }

    /**
     * Reacts only to TradingLogout; other trading event types are ignored and the screen stays
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(EventDispatch.TradingEvent e) {
        if (e.value.getType() == AccountEvent.TradingLogout) {
            // All four values are set only after this screen submitted a change and the server
            // confirmed it, so a logout started anywhere else goes straight to finishing.
            if (!TextUtils.isEmpty(sessionAccount) && !TextUtils.isEmpty(brokerId) && accounts.size()>0 && brokers.size()>0) {
                for (RTradeAccount account : accounts) {
                    // Stored accounts hold an encrypted account string, so each is decrypted with
                    // the fixed key before it is compared with the plain session account.
                    if (CryptoManager.getInstance().decryptAes(account.getAccount(), "YOUR_AES_KEY_16B".getBytes()).equals(sessionAccount)) {
                        for (int i=0; i<brokers.size(); i++) {
                            // Scans every front of every broker, so each front whose broker id
                            // matches gets its own addAccount call, not only the first one found.
                            for (int j=0; j<brokers.get(i).getBrokerfronts().size(); j++) {
                                if (brokerId.equals(brokers.get(i).getBrokerfronts().get(j).getBrokerId())) {
                                    // The account is encrypted again with the same key, matching
                                    // the encrypted form the stored accounts were decrypted from
                                    // above.
                                    InformationMgr.getInstance().addAccount(brokers.get(i).getBrokerfronts().get(j)
                                            , CryptoManager.getInstance().encryptAes(sessionAccount, "YOUR_AES_KEY_16B".getBytes()), ""
                                            , true);
                                }
                            }
                        }
                    }
                }
            }

            // Runs on every TradingLogout, whether or not the account was added back, so the
            // caller always receives RESULT_CODE_FINISH.
            setResult(TradePwdMgr.RESULT_CODE_FINISH);
            finish();
        }
    }

    /**
     * An isChange of 1 counts as success; any other value shows the server's message as a toast
     * and leaves the session logged in.
     */
    private void onPwdChanged(ChangeTradePwdUpdatePacket packet) {
        // Dismissed first so the loading dialog from submitPasswordChange closes on both success
        // and failure.
        MDialogManager.dismissLoadingDialog();
        if (packet.getIsChange() == 1) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("交易密码已修改!", 69632)));

            //暂存账号信息
            accounts.clear();
            // Both lists are cleared before refilling, so a second successful change does not
            // duplicate entries in the snapshot.
            brokers.clear();
            // Copied before logout so onLogoutEvent still has account and broker data to search
            // once the session has ended.
            accounts.addAll(InformationMgr.getInstance().getAllAccounts());
            brokers.addAll(InformationMgr.getInstance().getBrokerList());

            // onLogoutEvent closes this screen when the TradingLogout event arrives.
            TradeLoginService.getInstance().logout();     //退出登录
        } else {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(packet.getMsg(), 77824)));
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; an empty hotline text does nothing.
     */
    private void dialBrokerHotline() {
        String phone = berkePhoneTx.getText().toString();

        if (!phone.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Validation runs before the session check, so bad input shows an error even without a
     * session; a missing session returns silently with no dialog and no packet.
     */
    private void submitPasswordChange() {
        hideKeyboard(ModifyTradePwdActivity.this);
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = checkPasswordEdit.getText().toString();

        /**
         * 密码验证
         */
        try {
            // A failing check throws IllegalArgumentException; its message is shown as an error
            // toast and nothing is sent.
            validatePasswords(oldPassword, newPassword, confirmPassword);
        } catch (IllegalArgumentException e) {
            ToastManager.showErrorToast(e.getMessage());
            return;
        }

        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        if (loginSession == null) {
            return;
        }

        // Saved here for onLogoutEvent, which needs the plain account and broker id after the
        // session has been logged out.
        sessionAccount=loginSession.getAcc();
        brokerId=loginSession.getBrokerId();

        /**
         * 显示等待对话框
         */
        MDialogManager.scheduleDismiss(MDialogManager.showLoadingDialog(this, "拼命加载...", true, true), 45L);

        ModifyTradePasswordPacket packet = new ModifyTradePasswordPacket();
        packet.setAcc(loginSession.getAcc());
        packet.setBrokerId(loginSession.getBrokerId());
        packet.setNewPassword(newPassword);
        packet.setOldPassword(oldPassword);

        // The reply arrives later as a TradePwdUpdateEvent handled by onEvent; the loading dialog
        // stays until then or until its scheduled dismiss.
        OrderTradePacketHandler.getInstance().send(packet);
    }

    /**
     * Checks run in this order: all three fields filled, new password matches its confirmation,
     * new differs from old, length 8 to 16, letters and digits only, then mixed case with digits.
     */
    private void validatePasswords(final String oldPassword, final String newPassword, final String confirmPassword) {
        /**
         * FormValidator: 先进行表单验证框架
         */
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

    private void getVisibleTop() {
    }

    /**
     * hideSoftInputFromWindow needs the window token of some view, so when nothing has focus a
     * helper view is found or created to supply one.
     */
    private void hideKeyboard(Activity activity) {
        View currentFocus = activity.getWindow().getCurrentFocus();
        if (currentFocus == null) {
            // A view tagged keyboardTagView from an earlier call is reused, so at most one such
            // view is added to the decor view.
            currentFocus = activity.getWindow().getDecorView().findViewWithTag("keyboardTagView");
            if (currentFocus == null) {
                // A zero-size EditText added at index 0 of the decor view gives a focusable view
                // that takes no space on screen.
                currentFocus = new EditText(activity.getWindow().getContext());
                currentFocus.setTag("keyboardTagView");
                ((ViewGroup) activity.getWindow().getDecorView()).addView(currentFocus, 0, 0);
            }
            currentFocus.requestFocus();
        }

        // Uses the application context's InputMethodManager; if the service is null, the method
        // returns without hiding anything.
        InputMethodManager inputMethodManager = (InputMethodManager) CydedorApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
}
