/*
 * Collects a broker, an account name and a password for adding a trading account. Tapping the
 * broker row opens BrokersActivity for a result under request code 4096, and the returned broker
 * is stored with its display name shown. Tapping the login button validates the three inputs,
 * AES-encrypts the name and password, hands them to InformationMgr, returns RESULT_OK and closes.
 * The back controls return RESULT_CANCELED instead.
 */
package com.test.iAppTrade.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.user.tradelogin.BrokersActivity;

import unnamed.AppUtils;
import unnamed.CryptoManager;
import unnamed.FormValidator;
import unnamed.InformationMgr;
import unnamed.ToastManager;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加实盘账户
 */
public class InsertTradeAccountActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    CommonNavTitle navTitle;
    @BindView(R.id.select_edit_tx)
    TextView selectEditTx;
    @BindView(R.id.ll_broker)
    LinearLayout llBroker;
    @BindView(R.id.trade_user_name_et)
    EditText tradeUserNameEt;
    @BindView(R.id.trade_password_et)
    EditText tradePasswordEt;
    @BindView(R.id.login_trade_button)
    Button loginTradeButton;
    @BindView(R.id.order_custom_view)
    LinearLayout orderCustomView;

    /**
     * Null until BrokersActivity returns a choice; addTradeAccount refuses to continue while it is
     * null.
     */
    private BrokerInfo.BrokerFront selectedBroker;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is set before the base setup runs.
        AppUtils.setStatusBarColor(this, R.color.layout_background);
        super.onActivityCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.tv_title_back_info, R.id.ll_broker,R.id.login_trade_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls share one path, and the cancel result is set before onBackPressed
            // so the caller sees it.
            case R.id.iv_back:
            case R.id.tv_title_back_info:
                setResult(RESULT_CANCELED);
                onBackPressed();
                break;
            case R.id.ll_broker:
                Intent intent = new Intent(this, BrokersActivity.class);
                // Tags the launch with FROM_INSERTTRADE under the extra key. The 4096 request code
                // must match the check in onActivityResult.
                intent.putExtra("ACTIVITY_FROM_PAGE_TO_BROKER", BrokersActivity.FROM_INSERTTRADE);
                startActivityForResult(intent, 4096);
                break;
            case R.id.login_trade_button:
                addTradeAccount();
                break;
        }
    }

    private void addTradeAccount() {
        try {
            // The broker is checked first, so its toast wins over the form messages. A failing
            // checkNotEmpty throws, and the catch shows the exception's message, for example
            // "请输入账户" for an empty account field, then returns without saving.
            if (selectedBroker == null) {
                ToastManager.showErrorToast("请选择交易服务器");
                return;
            }
            FormValidator.create()
                    .checkNotEmpty(tradeUserNameEt.getText().toString(),"请输入账户")
                    .checkNotEmpty(tradePasswordEt.getText().toString(),"请输入密码");
        } catch (Exception e) {
            ToastManager.showErrorToast(e.getMessage());
            return;
        }
        // Both fields are encrypted with the same key bytes before being stored. The final true
        // argument is passed to addAccount as given.
        String encyptUserName = CryptoManager.getInstance().encryptAes(tradeUserNameEt.getText().toString(), "YOUR_AES_KEY_16B".getBytes());
        String encyptPassword = CryptoManager.getInstance().encryptAes(tradePasswordEt.getText().toString(), "YOUR_AES_KEY_16B".getBytes());
        InformationMgr.getInstance().addAccount(selectedBroker, encyptUserName, encyptPassword, true);

        // The result is set before finish, so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        ToastManager.showSuccessToast("添加成功");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the broker request with a successful result is handled. Cancelling the list leaves
        // any earlier choice in place.
        if (requestCode == 4096 && resultCode == RESULT_OK) {
            selectedBroker = (BrokerInfo.BrokerFront) data.getSerializableExtra("ACTIVITY_SELECT_BROKER");
            selectEditTx.setText(selectedBroker.getBrokerFrontShowName());
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_insert_trade_account;
    }

    @Subscribe
    public void sub(){

    }

}
