/*
 * Shows the logged-in trade account's broker name, account number and broker logo, and leads to
 * the screens that change the funds password and the trade password. The account data is read
 * once, when the activity is created, from the session held by TradeLoginService. The
 * trade-password screen is started for a result. If it returns RESULT_CODE_FINISH, this screen
 * opens TradeLoginActivity and closes itself.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.roundimage.RoundImageView;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.InformationMgr;
import unnamed.PrefsCache;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.TradeLoginService;

public class TradePwdMgr extends BaseActivity {

    /**
     * A child screen sets this result code to make this screen send the user back to the trade
     * login screen; see onActivityResult.
     */
    public static final int RESULT_CODE_FINISH = 10010;

    @BindView(R.id.modify_pwd_mgr_brake_name)
    TextView brokerNameTx;            //经纪商名称
    @BindView(R.id.modify_pwd_mgr_acc_id)
    TextView accountIdTx;            //资金账号
    @BindView(R.id.broker_image)
    RoundImageView brokerImage;
    @BindView(R.id.btn_modify_funds_pwd)
    Button modifyFundsBtn;
    @BindView(R.id.tv_tips_modify_funds_pwd)
    TextView tipsModifyFundsPwdTv;
    @BindView(R.id.tv_tips_modify_pwd)
    TextView tipsModifyPwdTv;

    @Override
    public void onActivityCreate(@Nullable Bundle bundle) {
        super.onActivityCreate(bundle);
        showAccountInfo();
    }

    @OnClick({R.id.btn_modify_funds_pwd, R.id.btn_modify_trade_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_funds_pwd:
                // Accounts whose session reports getIsAms() as 1 get an error toast instead of the
                // funds-password screen.
                boolean isSim = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;
                if (isSim) {
                    ToastManager.showErrorToast("修改资金密码暂不可用");
                } else {
                    Intent intent = new Intent(TradePwdMgr.this, ModifyFundsPwdActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.btn_modify_trade_pwd:
                Intent intent = new Intent(TradePwdMgr.this, ModifyTradePwdActivity.class);

                // Started for a result so that onActivityResult can react to RESULT_CODE_FINISH.
                // Request code 0 is not checked there.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent() {
    }

    private void showAccountInfo() {
        AccountInfo session = TradeLoginService.getInstance().getLoginSession();
        // SIM accounts use the default broker's logo, and other accounts look up the logo by the
        // session token. A null URL skips the image load below.
        String imageUrl = TradeLoginService.getInstance().accountType == TradeLoginService.AccountType.SIM_ACCOUNT
                ? InformationMgr.getInstance().getDefaultBroker().brokerLogoUrl :
                InformationMgr.getInstance().getBrokerLogoUrl(session.getToken());
        // One fixed broker id gets a hard-coded display name. Every other broker shows the
        // session's user id in the name field.
        if (session.getBrokerId().equals("0125")) {
            brokerNameTx.setText("长安期货");
        } else {
            brokerNameTx.setText(session.getUserId());
        }
        accountIdTx.setText(getResources().getString(R.string.fund_item_code, session.getAcc()));
        if (imageUrl != null) {
            // The signature is the stored MODIFY_USER_IMAGE_FLAG value, or "default" if none is
            // stored. Glide keys its cache on it, so changing that value makes the logo load again
            // instead of coming from the cache.
            Glide.with(this).load(imageUrl)
                    .apply(RequestOptions.signatureOf(new ObjectKey(
                            PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"))))
                    .into(brokerImage);
        }
        tipsModifyFundsPwdTv.setVisibility(View.GONE);
        tipsModifyPwdTv.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_trade_pwd_mgr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies, because only the result code is checked. The value 3 goes
        // under ACTIVITY_FROM_PAGE_TO_TRADELOGIN, and finish() keeps this screen from staying
        // under the login screen.
        if (resultCode == RESULT_CODE_FINISH) {
            Intent intent = new Intent(TradePwdMgr.this, TradeLoginActivity.class);
            intent.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", 3);
            startActivity(intent);
            finish();
        }
    }
}
