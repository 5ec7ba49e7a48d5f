/*
 * Lists the trade accounts the user can switch to and runs the switch through event bus events.
 * The simulated account comes first, followed by saved accounts; an account with no saved password
 * is dropped unless TradeLoginService.isSameAccount matches it. A FlagWithIndexEvent with code 308
 * records the target index and relogin flag, and may start the login at once. Otherwise the
 * TradingEvent handler logs in after a successful logout. The pendingAccountReload flag lets only
 * the first TradingEvent after each request through. After a successful login the history bill is
 * requested unless the stored trading day for that account already matches.
 */
package com.test.iAppTrade.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.WrapContentLinearLayoutManager;
import com.test.iAppTrade.custom.view.MRecyclerView;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.transaction.adapter.FundRecyclerAdapter;
import com.test.iAppTrade.ui.user.tradelogin.TradeBillWindow;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CryptoManager;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;
import unnamed.ThreadPoolManager;
import unnamed.MDialogManager;
import unnamed.ToastManager;
import unnamed.NetworkUtil;
import unnamed.ValueUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.PrefsCache;
import unnamed.RecyclerViewUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 交易账号列表
 */
public class RTradeAccountListActivity extends BaseActivity {

    @BindView(R.id.back_title)
    WithBackTitle withBackTitle;
    @BindView(R.id.fund_recycler)
    MRecyclerView fundRecycler;

    /**
     * Replaced whenever loadAccounts builds a new list, because the old adapter still holds the
     * previous list object.
     */
    private FundRecyclerAdapter adapter;
    /**
     * Shared with the adapter; selectedIndex points into it, and any removal must be followed by
     * notifyDataSetChanged.
     */
    private List<RTradeAccount> accounts;
    /**
     * When true, a successful logout leads to loginSelectedAccount instead of closing the
     * activity.
     */
    private boolean isReloginRequired; //是否切换了帐号需要重新登录
    private boolean isSwitchingAccount = false;  //切换帐号中
    /**
     * Read when the login result arrives. The cleanup loop that removes accounts runs only after
     * this index has been used.
     */
    private int selectedIndex;
    private TradeBillWindow billWindow;  //历史账单确认
    /**
     * Set by switch events and by loginSelectedAccount, and cleared by the first TradingEvent
     * processed, so each request consumes exactly one event.
     */
    private boolean pendingAccountReload =false; //是否允许接受账号切换的时间


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Configures the recycler first, then loadAccounts fills the list and the adapter is
        // attached.
        super.onActivityCreate(savedInstanceState);
        initListView();
        initAccountList();
    }

    private void initListView() {

        fundRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        RecyclerViewUtils.setOverScrollMode(fundRecycler, View.OVER_SCROLL_ALWAYS);
        RDividerItemDecoration rDiv = new RDividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.setting_item_divider));
        fundRecycler.addItemDecoration(rDiv);
        // No item animator, so the full refreshes that follow selection changes redraw without
        // change animations.
        fundRecycler.setItemAnimator(null);
        withBackTitle.setRightClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new  Intent(RTradeAccountListActivity.this,InsertTradeAccountActivity.class);
                // Request code 4096 is the one onActivityResult checks before reloading the list.
                RTradeAccountListActivity.this.startActivityForResult(intent,4096);
            }
        });

    }

    private void initAccountList() {
        loadAccounts();
        adapter = new FundRecyclerAdapter(accounts, this);
        fundRecycler.setAdapter(adapter);
        // The bill window is created here; the bill event handlers and onBackPressed use it, so
        // they depend on this having run.
        billWindow = new TradeBillWindow(this);
    }

    /**
     * 切换账号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSwitchAccountStatus(EventDispatch.FlagWithIndexEvent event) {
        // Only code 308 updates the flag and index; any other code still sets pendingAccountReload
        // below.
        if (event.code == 308) {
            isReloginRequired = event.value;
            this.selectedIndex = event.index;
            Logger.infoSecond("switchaccount", "切换账号前设置标志位 " + isReloginRequired + " 和下标 " + selectedIndex);
            // With event.flag set, the login waits for the logout result, and handleLogoutResult
            // then calls loginSelectedAccount.
            if (isReloginRequired && !event.flag) {
                loginSelectedAccount();
            }
        }

        // Set for every FlagWithIndexEvent, so whichever TradingEvent comes next is handled once.
        pendingAccountReload =true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradingServiceEvent(EventDispatch.TradingEvent event) {
        // Events that arrive without a pending request are ignored entirely.
        if (!pendingAccountReload ) {
            return;
        }
        pendingAccountReload = false;


        MDialogManager.dismissLoadingDialog();
        switch (event.value.getType()) {

            // A failed account process clears every selection mark, so no row stays highlighted.
            case AccountProcess:
                if (!event.value.isSuccess()) {
                    ToastManager.showErrorToast(event.value.getMsg());
                    for(int i=0; i<accounts.size();i++) {
                        accounts.get(i).setSelected(false);
                    }
                }

                break;
            case TradingLogin:
                MDialogManager.dismissLoadingDialog();

                if (event.value.isSuccess()) {
                    Logger.infoSecond("switchaccount", "切换成功 " + selectedIndex);
                    for(int i=0; i<accounts.size();i++) {
                        accounts.get(i).setSelected(false);
                    }
                    // Only the switched-to row ends up selected; for example selectedIndex 2 marks
                    // just the third row.
                    accounts.get(selectedIndex).setSelected(true);

                    checkHistoryBill();
                } else {
                    Logger.infoSecond("switchaccount", "切换失败：" + event.value.getMsg());
                    EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value.getMsg(), event.value.isSuccess() ? 69632 : 73728)));
                    finish();
                }
                boolean isNeedNotify = false;
                // Walks backwards so that removing entry i does not shift entries still to be
                // visited; removing index 3 of 5 leaves 0 to 2 in place.
                for (int i = accounts.size() - 1; i >= 0; i--) {
                    RTradeAccount rTradeAccount = accounts.get(i);
                    // The simulated account is always kept; others without a saved password are
                    // removed unless they are the logged-in one.
                    if (!rTradeAccount.isCydedorSim()) {
                        if (!TradeLoginService.getInstance().isSameAccount(rTradeAccount)) {
                            if (ValueUtils.isBlank(rTradeAccount.getPassword())) {
                                accounts.remove(i);
                                isNeedNotify = true;
                            }
                        }
                    }
                }
                if(isNeedNotify) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case TradingLogout:
                handleLogoutResult(event);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A successful logout either closes the screen or, when a switch is pending, logs in to the
     * selected account. A failed logout only shows a toast.
     */
    private void handleLogoutResult(EventDispatch.TradingEvent event) {
        if (event.value.isSuccess()) {
            if (!isReloginRequired) {
                Logger.infoSecond("switchaccount", "正常退出");
                finish();
            } else {
                Logger.infoSecond("switchaccount", "切换账号，上个账号已成功退出再重新登录");
                loginSelectedAccount();
            }
        } else {
            //当前退出失败，提供界面提示
            Logger.infoSecond("switchaccount", "退出失败");
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value.getMsg(), event.value.isSuccess() ? 69632 : 73728)));
        }
    }

    private void loginSelectedAccount() {
        // Re-arms the gate so the TradingLogin result of this attempt is processed.
        pendingAccountReload =true;

        final RTradeAccount account = accounts.get(selectedIndex);
        final BrokerInfo.BrokerFront front = InformationMgr.getInstance().getFront(account.getBrokerFrontUUID());
        final String decryptedAccount = CryptoManager.getInstance().decryptAes(account.getAccount(), "YOUR_AES_KEY_16B".getBytes());
        // Both decrypted values are trimmed, so leading or trailing whitespace never reaches
        // reLogin.
        final String accountId = decryptedAccount.trim();
        final String decodePassword = CryptoManager.getInstance().decryptAes(account.getPassword(), "YOUR_AES_KEY_16B".getBytes());
        final String password = decodePassword.trim();
        Logger.infoSecond("switchaccount", "account:" + accountId);
           showLoginDialog();
            isSwitchingAccount = true;
            // The task only logs in if a loading dialog is still showing when it runs. When
            // offline, showLoginDialog shows none, and a back press cancels the request. Sim
            // accounts ignore the decrypted credentials.
            ThreadPoolManager.getInstance().getScheduledExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (MDialogManager.isLoadingDialogShowing()) {
                        if (account.isCydedorSim()) {
                            TradeLoginService.getInstance().simReLogin();
                        } else {
                            TradeLoginService.getInstance().reLogin(accountId, password, front);
                        }
                    }
                }
            });

    }

    /**
     * Shows a cancelable loading dialog only when the network is available. If it is still open
     * after 45000 ms (45 s), it posts a network-timeout toast.
     */
    private void showLoginDialog() {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        AlertDialog dialog = MDialogManager.showLoadingDialog(this, "正在登录...", true, true);
        MDialogManager.scheduleDismissWithCallback(dialog, 45000L, new MDialogManager.DismissCallback() {
            @Override
            public void onTimeout() {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getResources().getString(R.string.network_timeout), 73728)));
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so no loading dialog tied to this activity stays on
        // screen.
        MDialogManager.dismissLoadingDialog();
        super.onDestroy();
    }


    /**
     * Preferences map the login account to the trading day of its last confirmed bill. A missing
     * entry, or a day that differs from the current trading day, triggers a new request.
     */
    private void checkHistoryBill() {
        String value = TradeLoginService.getInstance().getTradingDay();
        String key = TradeLoginService.getInstance().getLoginSession().getAcc();
        String stringBillValue = PrefsCache.getDefault().getString(key);

        if (ValueUtils.isBlank(stringBillValue) || !stringBillValue.equals(value)) {
            requestHistoryBill();
        }
    }

    /**
     * 请求账单
     */
    private void requestHistoryBill() {
        // Opens a loading dialog with a 10000 ms (10 s) timeout, then queries the settlement with
        // an empty argument. onBillRespEvent dismisses the dialog and shows the bill text.
        final AlertDialog dialogEntity = MDialogManager.showLoadingDialog(this, "请求历史账单...", false, false);
        MDialogManager.scheduleDismissWithCallback(dialogEntity, 10000L, new MDialogManager.DismissCallback() {
            @Override
            public void onTimeout() {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getResources().getString(R.string.network_timeout), 77824)));
            }

            @Override
            public void onDismiss() {
            }
        });
        TransactionManager.getInstance().querySettlement(ValueUtils.EMPTY);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_fund_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-account screen (request 4096) reloads. A new
        // adapter is needed because loadAccounts assigns a new list object.
        if (resultCode == RESULT_OK && requestCode == 4096) {
            loadAccounts();
            adapter = new FundRecyclerAdapter(accounts, this);
            fundRecycler.setAdapter(adapter);
        }
    }


    /**
     * Builds the displayed list. createSimAccount, when not null, is placed at index 0, and
     * Iterator.remove is used so entries can be dropped during the loop without a
     * ConcurrentModificationException.
     */
    private void loadAccounts() {
        RTradeAccount simAccount = InformationMgr.getInstance().createSimAccount();
        List<RTradeAccount> rTradeAccounts = InformationMgr.getInstance().getAllAccounts();
        if (simAccount != null) {
            rTradeAccounts.add(0, simAccount);
        }
        Iterator<RTradeAccount> iterator = rTradeAccounts.iterator();
        while (iterator.hasNext()) {
            RTradeAccount account = iterator.next();
            CryptoManager.getInstance().decryptAes(account.getAccount(), "YOUR_AES_KEY_16B".getBytes());

            // 没有保存密码且不是当前登录的账号不显示
            if (ValueUtils.isBlank(account.getPassword())) {
                if (!TradeLoginService.getInstance().isSameAccount(account)) {
                    iterator.remove();
                }
            }
        }
        accounts=rTradeAccounts;
        AppUtils.getChannelCode();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillRespEvent(EventDispatch.StringFlagEvent event) {
        MDialogManager.dismissLoadingDialog();
        // A true flag means event.value is bill text to show; otherwise it is an error message
        // shown as a toast.
        if (event.flag) {
            billWindow.showBill(event.value);
            billWindow.show();
        } else {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value, 73728)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnsureBillRespEvent(EventDispatch.EnsureBillEvent event) {
        MDialogManager.dismissLoadingDialog();
        billWindow.dismiss();
        // A blank message means the bill was confirmed; saving the session pair makes
        // checkHistoryBill skip the bill next time.
        if (ValueUtils.isBlank(event.value.getMsg())) {
            String value = TradeLoginService.getInstance().getTradingDay();
            String key = TradeLoginService.getInstance().getLoginSession().getAcc();
            PrefsCache.getDefault().putString3(key, value);
        } else {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value.getMsg(), 73728)));
        }
    }

    /**
     * 弹框一体化 处理返回键
     */
    @Override
    public void onBackPressed() {
        // Cancels the pending login while its loading dialog shows; while the bill window is
        // showing, back does not leave the activity.
        if (MDialogManager.isLoadingDialogShowing()) {
            TradeLoginService.getInstance().cancelLoginRequest();
        }
        if (!billWindow.isShowing()) {
            super.onBackPressed();
        }
    }
}
