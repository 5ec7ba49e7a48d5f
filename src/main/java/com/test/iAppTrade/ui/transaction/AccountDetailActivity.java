/*
 * Shows a trading account's fund details and lets the user refresh them. On creation it takes the
 * cached account-detail packet from TransactionManager. It wires the title bar's right icon to
 * start a spinning animation and call queryAccountFund, then renders the packet. A later
 * AccountDetailEvent replaces the packet and renders again on the main thread, and that render
 * also stops the spin and shows a success toast. The packet field is the state shared between
 * these paths, and onDestroy stops the animation before the base teardown.
 */
package com.test.iAppTrade.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import unnamed.NumberUtils;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.TransactionManager;

public class AccountDetailActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_close_profit)
    TextView tvCloseProfit;
    @BindView(R.id.tv_position_profit)
    TextView tvPositionProfit;
    @BindView(R.id.tv_available_account)
    TextView tvAvailableAccount;
    @BindView(R.id.tv_desirable_account)
    TextView tvDesirableAccount;
    @BindView(R.id.tv_account_margin)
    TextView tvAccountMargin;
    @BindView(R.id.tv_account_commssn)
    TextView tvAccountCommssn;
    @BindView(R.id.tv_account_in_money)
    TextView tvAccountInMoney;
    @BindView(R.id.tv_account_out_money)
    TextView tvAccountOutMoney;
    @BindView(R.id.back_title)
    WithBackTitle backTitle;
    @BindView(R.id.tv_account_power)
    TextView tvAccountPower;
    @BindView(R.id.tv_risk_ratio)
    TextView tvRiskRatio;
    @BindView(R.id.tv_optionFutures)
    TextView tvOptionFutures;
    @BindView(R.id.tv_optionFuturesValue)
    TextView tvOptionFuturesValue;

    /**
     * Latest fund snapshot. It is null until the manager has one, and while it is null the labels
     * keep their layout text.
     */
    @Nullable
    private AccountDetailPacket packet;
    Animation refreshAnimation;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        packet = TransactionManager.getInstance().getAccountDetail();
        refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_rotaion);
        // Refresh cancels first because hasStarted stays true after an earlier run. The query's
        // answer arrives later through onAccountDetail.
        backTitle.setRightClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshAnimation.hasStarted()) {
                    refreshAnimation.cancel();
                }
                backTitle.getRightIcon().startAnimation(refreshAnimation);
                TransactionManager.getInstance().queryAccountFund();
            }
        });
        // Renders the cached packet at once. The icon has no animation yet, so no success toast
        // appears on first display.
        showAccountDetail();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_account_detail;
    }

    /**
     * Runs on the main thread, so the TextViews can be updated directly from the event's packet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDetail(EventDispatch.AccountDetailEvent accountDetailEvent) {
        packet = accountDetailEvent.value;
        showAccountDetail();
    }

    // 资金详情数据初始化
    private void showAccountDetail() {
        // A non-null animation on the icon means a refresh is pending, so reaching here counts as
        // its completion. This runs before the null check, so a refresh that returns no packet
        // still stops the spin and shows the toast.
        if (backTitle.getRightIcon().getAnimation() != null) {
            refreshAnimation.cancel();
            backTitle.getRightIcon().clearAnimation();
            ToastManager.showSuccessToast("刷新成功");
        }
        AccountDetailPacket detail = packet;
        if (detail == null)
            return;
        // Each amount goes through Double.toString and then formatDecimal with a 0.001 step.
        tvBalance.setText(NumberUtils.formatDecimal(Double.toString(detail.balance), 0.001));
        tvCloseProfit.setText(NumberUtils.formatDecimal(Double.toString(packet.cprofit), 0.001));
        tvPositionProfit.setText(NumberUtils.formatDecimal(Double.toString(packet.pprofit), 0.001));

        tvAvailableAccount.setText(NumberUtils.formatDecimal(Double.toString(packet.avalable), 0.001));
        tvDesirableAccount.setText(NumberUtils.formatDecimal(Double.toString(packet.withdrawqta), 0.001));
        tvAccountMargin.setText(NumberUtils.formatDecimal(Double.toString(packet.cmargin), 0.001));
        tvAccountCommssn.setText(NumberUtils.formatDecimal(Double.toString(packet.commssn), 0.001));
        tvAccountInMoney.setText(NumberUtils.formatDecimal(Double.toString(packet.deposit), 0.001));
        tvAccountOutMoney.setText(NumberUtils.formatDecimal(Double.toString(packet.withdraw), 0.001));
        tvAccountPower.setText(NumberUtils.formatDecimal(Double.toString(packet.getCashin()), 0.001));
        packet.getMarketvalueequity();
        Logger.info("TransactionFragment", "市值权益： " + packet.getBalance());
        // Risk ratio is margin over balance as a percentage. A zero balance shows "--" so nothing
        // is divided by zero, and a negative balance is pinned to 100.00%. Otherwise, for example,
        // margin 2500 and balance 10000 give 25, which is then formatted to a 0.01 step.
        if (packet.getBalance() == 0.0) {
            tvRiskRatio.setText("--");
        } else if (packet.getBalance() < 0.0) {
            tvRiskRatio.setText("100.00%");
        } else {
            tvRiskRatio.setText(NumberUtils.formatDouble(packet.getCmargin() / packet.getBalance() * 100, 0.01) + "%");
        }
        // Option value is market-value equity minus balance, for example 12000 − 10000 gives 2000.
        // The equity itself fills the neighbouring label.
        double value = packet.getMarketvalueequity() - packet.getBalance();
        tvOptionFuturesValue.setText(NumberUtils.formatDecimal(Double.toString(value), 0.001));
        tvOptionFutures.setText(NumberUtils.formatDecimal(Double.toString(packet.getMarketvalueequity()), 0.001));
    }

    @Override
    public void onDestroy() {
        // Stops the icon's animation and drops both references before the base teardown. The guard
        // skips all of this if either reference is already null.
        if (!(refreshAnimation == null || backTitle == null)) {
            refreshAnimation.cancel();
            backTitle.getRightIcon().clearAnimation();
            refreshAnimation = null;
            backTitle = null;
        }
        super.onDestroy();
    }
}
