/*
 * Shows the user tab. It renders the phone-account header with avatar and masked name, the
 * trading-account label, three fund amounts and badge counts on the two cloud-order menus, and it
 * routes taps to settings, transfer, bill and order screens. refreshUserInfo pulls state from the
 * UserAccountManager, TradeLoginService and TransactionManager singletons, and it runs on resume,
 * when the hidden tab is shown again and after an app logout. EventBus subscribers repaint the
 * label, amounts or badges when trading login or logout, account detail and order events arrive.
 * The bus registration starts in getLayoutId and ends in onDestroy, and the badge views built in
 * onViewCreated must exist before updateBadges runs.
 */
package com.test.iAppTrade.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.settingmenu.SettingMenu;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.ui.fragment.BaseFragment;
import com.test.iAppTrade.ui.message.MessageCenterActivity;
import com.test.iAppTrade.ui.transaction.AccountDetailActivity;
import com.test.iAppTrade.ui.transaction.RTradeAccountListActivity;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;
import com.test.iAppTrade.ui.user.historybill.HistoryBillActivity;
import com.test.iAppTrade.ui.user.setting.SettingActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradePwdMgr;
import com.test.iAppTrade.ui.user.transfer.MarginMonitoringCenterActivity;
import com.test.iAppTrade.ui.user.transfer.TransferActivity;
import com.test.iAppTrade.ui.user.userlogin.AboutAccountActivity;
import com.test.iAppTrade.ui.user.userlogin.LoginActivity;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import unnamed.ConditionOrderType;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.AppService;
import unnamed.TradeLoginService;
import unnamed.AccountInfo;
import unnamed.InstrumentPacketHandler;
import unnamed.TransactionManager;
import unnamed.UserAccountManager;
import unnamed.MDialogManager;
import unnamed.ToastManager;
import unnamed.ValueUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.RegexValidator;
import unnamed.PrefsCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import org.greenrobot.eventbus.Subscribe;

/*
 * 用户界面
 */
public class UserFragment extends BaseFragment {
    @BindView(R.id.m_action_bar_image)
    ImageView imgUser;

    @BindView(R.id.m_action_bar_user_name)
    TextView userNameText;

    @BindView(R.id.m_action_bar_welcome)
    TextView welcomeText;

    @BindView(R.id.m_action_bar_trader_login)
    TextView traderLoginText;

    @BindView(R.id.not_login_view)
    LinearLayout not_login_view;

    @BindView(R.id.container_login)
    LinearLayout container_login;

    @BindView(R.id.trade_login)
    LinearLayout mTradeLoginBtn;

    @BindView(R.id.ll_account)
    LinearLayout llAccount;

    @BindView(R.id.tv_available)
    TextView tvAvailable;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_margin)
    TextView tvMargin;

    /**
     * Both badges stay null until onViewCreated builds them, and they are re-bound to the menu
     * text views on every updateBadges call.
     */
    private QBadgeView conditionOrderBadge;
    private QBadgeView terminateOrderBadge;

    @BindView(R.id.m_action_bar_title)
    TextView actionBarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_mgr_pwd)
    SettingMenu llMgrPwd;

    @BindView(R.id.ll_transfer)
    SettingMenu llTransfer;

    @BindView(R.id.ll_beldavia)
    SettingMenu llBeldavia;

    @BindView(R.id.ll_server_condition_order)
    SettingMenu llConditionOrder;

    @BindView(R.id.ll_server_stop_loss_order)
    SettingMenu llTerminateOrder;

    /**
     * Set by the code-308 FlagWithIndexEvent. While it is true, every trading logout skips the
     * exit toast, and it keeps its value until the next such event.
     */
    private boolean accountSwitching;
    /**
     * Guards onHiddenChanged against touching bound views before they exist. It is set once in
     * onViewCreated and never cleared.
     */
    private boolean viewCreated = false;

    @Override
    public int getLayoutId() {
        // Registering here means every @Subscribe method below receives events from layout
        // inflation until onDestroy, including while the tab is hidden.
        EventBus.getDefault().register(UserFragment.this);
        return R.layout.fragment_user;
    }

    @OnClick({R.id.iv_title_left, R.id.ll_transfer, R.id.ll_mgr_pwd, R.id.ll_server_condition_order, R.id.ll_server_stop_loss_order, R.id.ll_beldavia, R.id.ll_history_bill})
    public void handleClickEvent(View view) {

        int id = view.getId();
        // The message center is the only target in this handler that skips both login checks.
        if (id == R.id.iv_title_left) {
            startActivity(new Intent(getContext(), MessageCenterActivity.class));
            return;
        }

        // 校验手机账户是否登录成功
        if (!TradeLoginService.getInstance().isSessionReady()) {
            ToastManager.showErrorToast("请先登录手机账户");
            return;
        }

        // 校验交易账户是否登录成功
        if (!TradeLoginService.getInstance().isSessionLoggedIn()) {
            ToastManager.showErrorToast("请先登录交易账户");
            return;
        }

        // An isAms value of 1 is treated as a simulated account. Transfer and margin monitoring
        // reject it, and the other entries accept it.
        int loginType = TradeLoginService.getInstance().getLoginSession().getIsAms();
        boolean isSimAccount = loginType == 1 ? true : false;

        switch (id) {
            case R.id.ll_mgr_pwd:
                startActivity(new Intent(getContext(), TradePwdMgr.class));
                break;

            case R.id.ll_transfer:
                if (isSimAccount) {
                    ToastManager.showErrorToast("该账户不支持此功能");
                    return;
                }
                startActivity(new Intent(getContext(), TransferActivity.class));
                break;

            case R.id.ll_history_bill:
                startActivity(new Intent(getContext(), HistoryBillActivity.class));
                break;
            case R.id.ll_server_condition_order: {
                Intent intent = new Intent(getActivity(), CloudOrderActivity.class);
                intent.putExtra("ACTIVITY_INSERT_CLOUD_ORDER", ConditionOrderType.Condition_Price);
                startActivity(intent);
                break;
            }
            case R.id.ll_server_stop_loss_order: {
                Intent intent = new Intent(getActivity(), CloudOrderNotExecuteRecordActivity.class);
                intent.putExtra("ACTIVITY_NOT_EXECUTE_CLOUD_ORDER", ConditionOrderType.Terminate_Profit);
                // The three counts are read fresh from TransactionManager at tap time. They are
                // not taken from the badge numbers shown on screen.
                int pendingConditionCount = TransactionManager.getInstance().countPendingConditionOrders();
                int stopLossPendingCount = TransactionManager.getInstance().getOuterStopPendingOrders().size();
                int takeProfitPendingCount = TransactionManager.getInstance().getTakeProfitPendingOrders().size();
                int defaultTabIndex = 0;
                // Picks the first tab of the record screen. With limit 5, no pending stop-loss and 3
                // pending take-profit orders the index is 1; with limit 5 and none of either it is
                // 2; any pending stop-loss order, or a limit of 0, keeps tab 0.
                if (pendingConditionCount > 0 && stopLossPendingCount == 0) {
                    defaultTabIndex = takeProfitPendingCount > 0 ? 1 : 2;
                }
                // Only the values 0, 1 or 2 can reach this extra.
                intent.putExtra("ACTIVITY_NOT_EXECUTE_PAGE_INDEX", defaultTabIndex);
                startActivity(intent);
                break;
            }
            case R.id.ll_beldavia:
                if (isSimAccount) {
                    ToastManager.showErrorToast("该账户不支持此功能");
                    return;
                }

                startActivity(new Intent(getContext(), MarginMonitoringCenterActivity.class));
                break;
        }
    }

    /**
     * In this second click group, only ll_capital_detail and ll_bankToAccount check the login
     * state. Every other entry opens directly.
     */
    @OnClick({R.id.m_action_bar_image, R.id.ll_capital_detail, R.id.btn_login_trade, R.id.ll_system_setting, R.id.ll_trade_setting, R.id.uf_service_item, R.id.user_login_info_views, R.id.ll_account, R.id.ll_bankToAccount})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.m_action_bar_image:
                intent = new Intent(getActivity(), SettingActivity.class);
                // The avatar, trade-setting and system-setting entries all open SettingActivity
                // and differ only by the type extra 0, 1 or 2.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_capital_detail: //资金明细

                // 校验手机账户是否登录成功
                if (!TradeLoginService.getInstance().isSessionReady()) {
                    ToastManager.showErrorToast("请先登录手机账户");
                    return;
                }

                // 校验交易账户是否登录成功
                if (!TradeLoginService.getInstance().isSessionLoggedIn()) {
                    ToastManager.showErrorToast("请先登录交易账户");
                    return;
                }

                startActivity(new Intent(getContext(), AccountDetailActivity.class));
                break;

            case R.id.ll_trade_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.ll_system_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.uf_service_item:
                callServiceHotline();
                break;

            case R.id.btn_login_trade:
                openTradeLogin();
                break;

            case R.id.user_login_info_views:
                onUserInfoClick();
                break;

            case R.id.ll_account:
                // This opens the same detail screen as ll_capital_detail, but without the login
                // checks. The row itself is visible only while TradeLoginService.isLoggedIn()
                // holds, as set in refreshTraderInfo.
                startActivity(new Intent(getContext(), AccountDetailActivity.class));
                break;

            case R.id.ll_bankToAccount:
                // 校验手机账户是否登录成功
                if (!TradeLoginService.getInstance().isSessionReady()) {
                    ToastManager.showErrorToast("请先登录手机账户");
                    return;
                }

                // 校验交易账户是否登录成功
                if (!TradeLoginService.getInstance().isSessionLoggedIn()) {
                    ToastManager.showErrorToast("请先登录交易账户");
                    return;
                }

                // This repeats the simulated-account rule from handleClickEvent's transfer entry,
                // because this handler does its own checks.
                int loginType = TradeLoginService.getInstance().getLoginSession().getIsAms();
                if (loginType == 1) {
                    ToastManager.showErrorToast("该账户不支持此功能");
                    return;
                }

                intent = new Intent(getActivity(), TransferActivity.class);
                getActivity().startActivity(intent);
                break;

        }
    }

    private void onUserInfoClick() {
        // Only a null bound phone sends the user to login here. Both openAboutAccount and the
        // login screen are reached from this one tap.
        if (UserAccountManager.getInstance().isLoggedIn() && UserAccountManager.getInstance().getBindPhone() != null) {
            openAboutAccount();
        } else {
            // 无账户纪录时，由login入口进入
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The value 3 tags this page as the origin. openTradeLogin passes the same 3 to the
            // trade login screen.
            intent.putExtra("ACTIVITY_FROM_PAGE_TO_LOGIN", 3);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // These getInstance results are discarded. refreshUserInfo reads the managers again
        // itself.
        UserAccountManager.getInstance();
        TradeLoginService.getInstance();
        AppService.getInstance();
        refreshUserInfo();

        InstrumentPacketHandler.getInstance();
        placeholder();
        // Runs on every resume so a keyboard left open by another screen is closed. getActivity()
        // is non-null while resumed, and the helper needs a real Activity.
        hideKeyboard(getActivity());
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(Activity activity) {

        // Needs a view whose window token can go to hideSoftInputFromWindow. It uses the focused
        // view if there is one, otherwise a zero-size EditText tagged keyboardTagView that is
        // added to the decor view once.
        Window window = activity.getWindow();

        View decorView = window.getDecorView();

        View keyboardTagView = decorView.findViewWithTag("keyboardTagView");

        // isEdit ends true only when the helper EditText is used, which then takes focus. A view
        // that already has focus is not refocused.
        boolean isEdit = true;

        if (window.getCurrentFocus() != null) {

            keyboardTagView = window.getCurrentFocus();

            isEdit = false;

        } else if (keyboardTagView == null) {

            keyboardTagView = new EditText(window.getContext());

            // The tag lets findViewWithTag find this view next time, so later calls reuse it
            // instead of adding another. The width and height of 0 keep it out of sight.
            keyboardTagView.setTag("keyboardTagView");

            ((ViewGroup) decorView).addView(keyboardTagView, 0, 0);

        }

        if (isEdit) keyboardTagView.requestFocus();

        InputMethodManager systemService = ((InputMethodManager) CydedorApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE));
        // If the input method service is missing, the method returns and the keyboard state is
        // left unchanged.
        if (systemService == null) return;
        systemService.hideSoftInputFromWindow(keyboardTagView.getWindowToken(), 0);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSwitchAccountStatus(EventDispatch.FlagWithIndexEvent event) {
        switch (event.code) {
            // Only event code 308 is handled. Other codes on this event type are ignored.
            case 308:
                accountSwitching = event.value;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradingServiceEvent(EventDispatch.TradingEvent event) {

        switch (event.value.getType()) {

            case TradingLogin:
                // Repaints the trading label first. A blank or empty message then produces no
                // toast.
                refreshTraderInfo();
                if (!ValueUtils.isBlank(event.value.getMsg())) {
                    // The toast is sent over the bus as a ConfigEvent instead of calling
                    // ToastManager directly. 69632 or 73728 is chosen from isSuccess().
                    postMessageEvent(new ToastManager.ToastMessage(event.value.getMsg(), event.value.isSuccess() ? 69632 : 73728));
                }
                break;

            case TradingLogout:

                // Logout empties the badges because updateBadges forces both counts to 0 once
                // TradeLoginService is no longer logged in. The switch event must arrive before
                // this one for the toast to be suppressed.
                refreshTraderInfo();
                updateBadges();
                placeholder();
                // 没有切换的时候才需要提示用户退出交易平台,切换不用提示
                if (!accountSwitching) {
                    ToastManager.showErrorToast("交易账户已退出");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppAccountLogout(EventDispatch.LogoutEvent event) {
        // Only msg 300 shows a toast, and its text is the event's getCode() value. Every app
        // logout repaints the header.
        if (event.value.getMsg() == 300) {
            ToastManager.showSuccessToast(event.value.getCode());
        }
        refreshUserInfo();
        placeholder();
    }

    /*
     * 跳转到账户管理页面
     */
    private void openAboutAccount() {
        // Checks isLoggedIn again, so a call without a phone login only shows the error toast.
        if (UserAccountManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), AboutAccountActivity.class));
        } else {
            ToastManager.showErrorToast("您未尚登录!");
        }

    }

    private void openTradeLogin() {
        // Uses isLoggedIn, not isSessionLoggedIn. Any logged-in trade account opens the account
        // list, and otherwise the trade login screen opens.
        if (TradeLoginService.getInstance().isLoggedIn()) {

            startActivity(new Intent(getActivity(), RTradeAccountListActivity.class));

        } else {
            // 无账户纪录时，由login入口进入
            Intent intent = new Intent(getActivity(), TradeLoginActivity.class);
            intent.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", 3);
            startActivity(intent);
        }
    }

    /*
     *刷新交易账户数据
     */
    private void refreshTraderInfo() {

        // Row visibility follows isLoggedIn while the label below follows isSessionLoggedIn. The
        // two are checked independently.
        llAccount.setVisibility(TradeLoginService.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        if (TradeLoginService.getInstance().isSessionLoggedIn()) {
            AccountInfo accountInfo = TradeLoginService.getInstance().getLoginSession();
            // The front is looked up by the session token and may be null. The broker name then
            // falls back to the user id.
            BrokerInfo.BrokerFront brokerFront = InformationMgr.getInstance().getFront(accountInfo.getToken());

            if (TradeLoginService.getInstance().isRealAccountLoggedIn()) {

                // With a front show name N and acc A, the label is N immediately followed by A
                // with no separator. With an empty acc, it is just N.
                String brokerName = brokerFront == null ? accountInfo.getUserId() : brokerFront.getBrokerFrontShowName();

                if (!TextUtils.isEmpty(accountInfo.getAcc())) {

                    // getBrokerId() has to be non-null, since equals is called on it. Broker id
                    // 0125 gets a fixed prefix in place of the front name.
                    if (accountInfo.getBrokerId().equals("0125")) {

                        traderLoginText.setText("某某期货" + accountInfo.getAcc());

                    } else {

                        // 交易平台用户名+交易ID
                        traderLoginText.setText(brokerName + accountInfo.getAcc());
                    }
                } else {

                    traderLoginText.setText(brokerName);
                }


            } else {
                // Any logged-in session that is not a real account shows the fixed demo label.
                traderLoginText.setText("示例模拟");
            }

            // Logs the final label text, whether the front was found, its show name (or
            // ValueUtils.EMPTY) and the user id.
            Logger.infoSecond("UserFragment", String.format("set broker front name[%s],brokerFront is null[%s] [%s] [%s]", traderLoginText.getText().toString(), brokerFront == null, brokerFront == null ? ValueUtils.EMPTY : brokerFront.getBrokerFrontShowName(), accountInfo.getUserId()));

        } else {

            traderLoginText.setText(R.string.not_login_trade);

        }

    }

    /**
     * 刷新账户数据显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDetailEvent(EventDispatch.AccountDetailEvent event) {
        // Replaces the amounts that refreshUserInfo painted from the cached account detail with
        // the event's values.
        updateAccountAmounts(event.value.getBalance(), event.value.getAvalable(), event.value.getCmargin());
    }

    /**
     * 刷新条件单数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionOrderUpdateEvent(EventDispatch.TickEvent event) {
        // The counts come from TransactionManager, not from the event, so any tick triggers a full
        // recount.
        updateBadges();
    }

    /**
     * 刷新止盈止损数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeminateOrderUpdateEvent(EventDispatch.ObjectWithIndexEvent event) {
        // The same recount as for tick events. The event's payload is not read.
        updateBadges();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched by show and hide get no onResume, so the header is refreshed here
        // when the tab returns. The viewCreated check keeps early calls away from unbound views.
        if (viewCreated && !hidden) {
            AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
            refreshUserInfo();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        actionBarTitle.setText("");
        // The badges are created here. refreshUserInfo calls updateBadges, so it relies on the
        // fragment lifecycle calling onResume after onViewCreated.
        conditionOrderBadge = new QBadgeView(getContext());
        terminateOrderBadge = new QBadgeView(getContext());
        viewCreated = true;
        setHasOptionsMenu(false);
        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
    }

    private void refreshUserInfo() {
        // The logged-in branch also needs a non-empty bound phone. A logged-in account without one
        // is shown with the logged-out header.
        if (UserAccountManager.getInstance() != null
                && UserAccountManager.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(UserAccountManager.getInstance().getBindPhone())) {


            container_login.setVisibility(View.VISIBLE);

            // Phone-number names are masked by keeping the first three and last four digits, so
            // 12345678901 becomes 123****8901. Other names are shown unchanged.
            if (RegexValidator.isPhoneNumber(UserAccountManager.getInstance().getUserName())) {
                userNameText.setText(UserAccountManager.getInstance().getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                userNameText.setText(UserAccountManager.getInstance().getUserName());
            }

            welcomeText.setText("欢迎");

            // Storing the current time as the signature before each load gives Glide a new cache
            // key. The avatar is therefore fetched again on every refresh instead of coming from
            // cache.
            PrefsCache.getDefault().putString3("MODIFY_USER_IMAGE_FLAG", String.valueOf(System.currentTimeMillis()));
            if (UserAccountManager.getInstance().getUserImg() != null) {

                Glide.with(this)
                        .load(UserAccountManager.getInstance().getUserImg())
                        .apply(RequestOptions.signatureOf(new ObjectKey(PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"))))
                        .into(imgUser);

                Logger.verbose("图片", "signature " + PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"));
            } else {
                // Without an image URL, the default head is set as the view's background.
                imgUser.setBackgroundResource(R.drawable.head_white_default);
                Logger.verbose("图片", "signature " + PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"));

            }

            // The trading label and the fund amounts are refreshed only in this logged-in branch.
            refreshTraderInfo();
            if (TradeLoginService.getInstance().isLoggedIn()) {
                TransactionManager.getInstance().queryAccountFund();
            }
            // 占位后需要刷新账户数据显示
            AccountDetailPacket packet = TransactionManager.getInstance().getAccountDetail();
            // A null cached detail shows 0 for all three amounts until an AccountDetailEvent
            // arrives.
            updateAccountAmounts(packet == null ? 0 : packet.getBalance(),
                    packet == null ? 0 : packet.getAvalable(),
                    packet == null ? 0 : packet.getCmargin());
        } else {
            //清除用户头像
            Glide.with(this)
                    .load("")
                    .apply(RequestOptions.signatureOf(new ObjectKey("nullImage")))
                    .into(imgUser);
            // The avatar was cleared just above by loading an empty string with the fixed
            // nullImage signature.
            userNameText.setText("请登录/注册");
            welcomeText.setText("体验" + getString(R.string.app_name) + "更多功能");
            container_login.setVisibility(View.GONE);
        }
        // Badges are recounted in both branches. They drop to 0 whenever no trade account is
        // logged in.
        updateBadges();

        // The margin monitoring menu is hidden at the end of every refresh, whatever the login
        // state.
        llBeldavia.setVisibility(View.GONE);

    }

    /**
     * Each amount is formatted twice: once into its resource string and once alone with %.2f. The
     * length of the lone number is where the label color starts. For example, balance 1234.5 gives
     * "1234.50", 7 characters, so index 7 to the end is colored. This needs each resource string
     * to begin with the amount in that two-decimal form.
     */
    private void updateAccountAmounts(double balance, double available, double cmargin) {
        String balanceStr = String.format(getContext().getString(R.string.tv_account_balance), balance);
        String availableStr = String.format(getContext().getString(R.string.tv_account_avaliable), available);
        String marginStr = String.format(getContext().getString(R.string.tv_account_margin), cmargin);

        String balanceFormat = String.format("%.2f", balance);
        String availableFormat = String.format("%.2f", available);
        String marginFormat = String.format("%.2f", cmargin);

        /*
        数字之后的文字使用标签颜色
         */
        SpannableStringBuilder balanceText = new SpannableStringBuilder(balanceStr);
        ForegroundColorSpan balanceLabelSpan = new ForegroundColorSpan(getResources().getColor(R.color.lable_text_color));
        // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end take the label color. Text
        // inserted at the start of the span does not.
        balanceText.setSpan(balanceLabelSpan, balanceFormat.length(), balanceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableStringBuilder availableText = new SpannableStringBuilder(availableStr);
        ForegroundColorSpan availableLabelSpan = new ForegroundColorSpan(getResources().getColor(R.color.lable_text_color));
        availableText.setSpan(availableLabelSpan, availableFormat.length(), availableStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableStringBuilder marginText = new SpannableStringBuilder(marginStr);
        ForegroundColorSpan marginLabelSpan = new ForegroundColorSpan(getResources().getColor(R.color.lable_text_color));
        marginText.setSpan(marginLabelSpan, marginFormat.length(), marginStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvBalance.setText(balanceText);
        tvAvailable.setText(availableText);
        tvMargin.setText(marginText);
    }

    private void updateBadges() {
        // total feeds the condition-order badge and limit feeds the stop-loss menu badge. Both are
        // read before the login check and then zeroed without a trade login.
        int total = TransactionManager.getInstance().countActiveConditionOrders();
        int limit = TransactionManager.getInstance().countPendingConditionOrders();
        if (!TradeLoginService.getInstance().isLoggedIn()) {
            total = 0;
            limit = 0;
        }
        // With the last argument true, the offset of 10 is read as dp.
        conditionOrderBadge.bindTarget(llConditionOrder.getMenuText()).setBadgeNumber(total).setBadgeGravity(Gravity.CENTER).setGravityOffset(10, 0, true);
        terminateOrderBadge.bindTarget(llTerminateOrder.getMenuText()).setBadgeNumber(limit).setBadgeGravity(Gravity.CENTER).setGravityOffset(10, 0, true);
    }

    private void callServiceHotline() {
        // The number is shown in the dialog and, on confirm, passed to ACTION_DIAL. That opens the
        // dialer with the number filled in but does not place the call.
        String phone = "400-000-0000";
        MDialogManager.showCustomFundDialog(getContext(), "系统提示", phone, null, new MDialogManager.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }, "取消", "呼叫", true);
    }

    /*
     *发送消息总线事件
     */
    private void postMessageEvent(ToastManager.ToastMessage message) {
        // Wraps the toast message in a ConfigEvent. This fragment has no subscriber for
        // ConfigEvent itself.
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(message));
    }

    private void placeholder() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in getLayoutId. Until this runs, the subscribers above can
        // fire whenever matching events are posted.
        EventBus.getDefault().unregister(this);
    }

}
