/*
 * Runs the trade login screen, where the user chooses simulated or real trading, picks a broker
 * front or a remembered account, and logs in. After input checks, each login call runs on a
 * background executor while a loading dialog is up. Results come back as EventBus events on the
 * main thread. A successful real login saves the encrypted account, and then checkTradingDay
 * either closes the screen or requests a settlement bill that must be confirmed first. The
 * handlers share tradeFlag, selectedBroker, rememberedAccount, rememberPassword and
 * loginInProgress, and permissions are checked once the screen is built.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.picker.PickerRTradeAccountDialog;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;
import com.test.iAppTrade.module.bean.RememberTAccount;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CryptoManager;
import unnamed.ErrorCode;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;
import unnamed.UserAccountManager;
import unnamed.ThreadPoolManager;
import unnamed.CollectionInfoUtils;
import unnamed.MDialogManager;
import unnamed.ToastManager;
import unnamed.NetworkUtil;
import unnamed.ValueUtils;
import unnamed.PermissionUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.FormValidator;
import unnamed.PrefsCache;
import org.greenrobot.eventbus.Subscribe;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbacks.CheckRequestPermissionsListener;
import unnamed.ButtonBinder;
import unnamed.ServerType;

/**
 * 交易登录页面
 */
public class TradeLoginActivity extends BaseActivity {

    /**
     * Permissions that checkPermissions and the request-code-3 branch of onActivityResult test as
     * a group; CollectionInfoUtils.initAll runs only when every one is granted.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @BindView(R.id.backTitle)
    WithBackTitle backTitle;

    @BindView(R.id.img_status_a)
    ImageView ivSAIcon;

    @BindView(R.id.tv_account_type)
    TextView tvAccountType;

    @BindView(R.id.on_demo_trade)
    TradeLoginBar simTradeIndex;

    @BindView(R.id.on_real_trade)
    TradeLoginBar realTradeIndex;

    //模拟交易下的登陆用户信息列表,当模拟交易时才有可能出现此列表
    @BindView(R.id.demo_trade_user_view)
    LinearLayout simTradeUserView;
    //模拟交易下的登陆用户账号text
    @BindView(R.id.demo_trade_account)
    EditText simTradeAccountText;
    //开户按钮
    @BindView(R.id.demo_open_user_btn)
    Button simOpenUserBtn;

    @BindView(R.id.llTradeView)
    LinearLayout llTradeView;
    //经纪公司名称
    @BindView(R.id.select_edit_tv)
    EditText brokerFrontText;
    //交易登陆用户信息
    @BindView(R.id.tradeUserName)
    EditText tradeUserNameEt;
    //交易登陆密码text
    @BindView(R.id.tradePassword)
    EditText tradePasswordEt;
    //是否记住账号复选框
    @BindView(R.id.remenber_cb)
    AppCompatCheckBox remenberCb;
    //登录交易平台按钮
    @BindView(R.id.login_trade_button)
    Button loginTradeButton;

    @BindView(R.id.orderCustomView)
    LinearLayout orderCustomView;

    /**
     * Set from the first remembered account, from the scan for broker id "0125", from the account
     * picker, or from the BrokersActivity result; while it is null, a real login stops at its
     * first check.
     */
    public BrokerInfo.BrokerFront selectedBroker;
    /**
     * Copied from the input fields inside login() just before the background task is queued, so
     * the runnable sends these copies rather than reading the views.
     */
    private String tradeUserName;
    private String tradePassword;

    /**
     * Follows the checkbox through onChecked and is read again at the end of selectTradeProxy. It
     * decides whether saveTradeAccount stores the password and whether onBackPressed blanks the
     * saved prefs.
     */
    private boolean rememberPassword;

    // 记录进入交易登录页面的来源页
    private int fromPage;
    /**
     * Only built when broker fronts exist; after the early return in onActivityCreate it stays
     * null, which onSelectAccountClick checks.
     */
    private PickerRTradeAccountDialog accountPicker;

    /**
     * First entry of the account picker once its data has loaded, or null when there is none;
     * selectTradeProxy uses it to prefill the real-trade form.
     */
    private RememberTAccount rememberedAccount;
    private TradeBillWindow tradeBillWindow;

    /**
     * Starts as SIM_TRADE, but the data-loaded callback switches it to REAL_TRADE. It picks the
     * branch in login(), blocks openBrokerList in simulated mode and gates saveTradeAccount.
     */
    public int tradeFlag = TradeType.SIM_TRADE;

    /**
     * True from the moment a login task is queued until a TradingLogin event, the 30 s dialog
     * timeout, or an order-server first-connect failure; onFirstConnectFailEvent acts only while
     * it is set.
     */
    private boolean loginInProgress = false;

    /**
     * Mode values 0 and 1, compared with == against tradeFlag and tab arguments.
     */
    public static class TradeType {
        public static int SIM_TRADE = 0;
        public static int REAL_TRADE = 1;
    }

    /**
     * Broker fronts read once at creation; an empty or null list ends setup early.
     */
    List<BrokerInfo.BrokerFront> brokerFronts;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: stale cancelled logins are cleared before anything else, the picker's
        // load callback sets the default broker and mode, and the permission check comes last.
        AppUtils.setStatusBarColor(this, R.color.layout_background);
        // 清除交易登录流程中的一些状态
        TradeLoginService.getInstance().clearCancelledLogins();
        // 经纪公司列表
        brokerFronts = InformationMgr.getInstance().getFrontList();

        // With no broker fronts, only the toast is posted. The picker, dismiss listener, bill
        // window, back title, channel layout and permission request are all skipped, so
        // accountPicker and tradeBillWindow stay null.
        if (brokerFronts == null || brokerFronts.isEmpty()) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("未获取到经纪公司信息!", 77824)));
            return;
        }
        final int tabFlag = TradeType.REAL_TRADE;
        accountPicker = new PickerRTradeAccountDialog(this)
                .setSelectListener(new ButtonBinder<RememberTAccount>() {
                    @Override
                    public void bindButton(RememberTAccount data, Button button) {
                        // Choosing a remembered account writes its broker, account, password and
                        // keep flag into the form; tradeFlag is left as it is.
                        fillLoginInfo(data.getBrokerFront(), data.getAccount(), data.getPassword(), data.isKeep());
                    }
                })
                .setDataLoadedListener(new PickerRTradeAccountDialog.OnDataLoadedListener() {
                    @Override
                    public void onDataLoaded() {
                        // Runs when the picker has loaded. A remembered account becomes the
                        // default, its broker is selected, and the status icon is shown.
                        rememberedAccount = accountPicker.getFirstAccount();
                        if (null != rememberedAccount) {
                            selectedBroker = rememberedAccount.getBrokerFront();
                            ivSAIcon.setVisibility(View.VISIBLE);
                        } else {
                            // With no remembered account, every front is checked for broker id
                            // "0125". Each match is stored under KEY_SELECTED_BROKER_FRONT and
                            // selected, and the loop keeps going, so the last match is the one
                            // kept.
                            for (int i = 0; i < brokerFronts.size(); i++) {
                                if (brokerFronts.get(i).getBrokerId().equals("0125")) {
                                    PrefsCache.getDefault().putString3("KEY_SELECTED_BROKER_FRONT", brokerFronts.get(i).toString());
                                    selectedBroker = brokerFronts.get(i);
                                    selectTradeProxy(TradeType.REAL_TRADE);
                                    Logger.info("TradeLoginActivity", String.format("选择的经纪公司是:%s", selectedBroker));
                                }
                            }
                            ivSAIcon.setVisibility(View.GONE);
                        }
                        // Runs after rememberedAccount and selectedBroker are set, so the
                        // fillLoginInfo call inside selectTradeProxy sees them.
                        if (!ValueUtils.isMinInt(tabFlag)) {
                            selectTradeProxy(tabFlag);

                        } else {
                            selectTradeProxy(TradeType.REAL_TRADE);
                        }
                    }
                });

        tvAccountType.setText((tabFlag == TradeType.SIM_TRADE) ? R.string.tv_sim_trade_login : R.string.tv_fund_login);
        // Each time the picker closes, the icon is shown again only if the picker still returns a
        // first account.
        accountPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (accountPicker.getFirstAccount() != null) {
                    ivSAIcon.setVisibility(View.VISIBLE);
                } else {
                    ivSAIcon.setVisibility(View.GONE);
                }
            }
        });
        // The simulated account field shows the mobile user id, and selectTradeProxy makes it
        // read-only.
        simTradeAccountText.setText(UserAccountManager.getInstance().getUserId());
        tradeBillWindow = new TradeBillWindow(this);

        setBackTitleFromSource();
        applyChannelVisibility();
        checkPermissions();
    }

    private void applyChannelVisibility() {
        // Channel code 1 hides the trade area with INVISIBLE, which keeps its layout space, and
        // replaces the account-type label.
        if (AppUtils.getChannelCode() == 1) {
            llTradeView.setVisibility(View.INVISIBLE);
            tvAccountType.setText(R.string.tv_real_trade_login);
        } else {
            llTradeView.setVisibility(View.VISIBLE);
        }
    }


    // 根据来源页设置返回标题
    private void setBackTitleFromSource() {

        // The extra defaults to 0. Values 1 to 4 set a back title; any other value, 0 included,
        // leaves the layout's title unchanged.
        fromPage = getIntent().getIntExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", 0);
        switch (fromPage) {
            case 1:
                backTitle.setTitle("交易");
                break;
            case 2:
                backTitle.setTitle("绩效");
                break;
            case 3:
                backTitle.setTitle("个人中心");
                break;
            case 4:
                backTitle.setTitle("自选");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_trade_login;
    }


    // 检查并申请所需权限
    private void checkPermissions() {
        // When all permissions are already held, collection starts at once. Below API 23 with
        // missing permissions, nothing is requested and collection never starts.
        if (PermissionUtils.hasPermissions(TradeLoginActivity.this, PERMISSIONS)) {
            CollectionInfoUtils.initAll();
        } else if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            SoulPermission.getInstance()
                    .request(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
                        @Override
                        public void onGranted(Permission[] results) {
                            CollectionInfoUtils.initAll();
                        }

                        @Override
                        public void onDenied(Permission[] permissionResults) {
                            // At the first permission not granted, a toast and a dialog are shown:
                            // the negative action finishes the screen, and the positive one opens
                            // this app's settings page with request code 3; break stops further
                            // dialogs. A granted entry met earlier in the array calls finish().
                            for (Permission current : permissionResults) {
                                if (!current.isGranted()) {
                                    Logger.infoSecond("交易登录页面-内层登录权限申请", "不再询问" + current.getPermission());
                                    EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getString(R.string.msg_request_permission_tip), 77824)));
                                    MDialogManager.showFundDialogCancelable(TradeLoginActivity.this, "系统提示", "是否跳转设置页面?", new MDialogManager.ClickCallback() {
                                        @Override
                                        public void onClick() {
                                            finish();
                                        }
                                    }, new MDialogManager.ClickCallback() {
                                        @Override
                                        public void onClick() {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 3);
                                        }
                                    }, false);
                                    break;
                                } else {
                                    finish();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Central form filler used by the picker and selectTradeProxy. A null broker gives an empty
     * broker name, and both cursors go to the end of their text, for example position 8 for an
     * 8-character account.
     */
    private void fillLoginInfo(BrokerInfo.BrokerFront brokerFront, String account, String password, boolean isKeep) {
        selectedBroker = brokerFront;
        String optionValue = ValueUtils.EMPTY;
        if (selectedBroker != null) {
            optionValue = selectedBroker.getBrokerFrontShowName();
        }
        brokerFrontText.setText(optionValue);
        tradeUserNameEt.setText(account);
        tradeUserNameEt.setSelection(tradeUserNameEt.getText().toString().length());
        tradePasswordEt.setText(password);
        tradePasswordEt.setSelection(tradePasswordEt.getText().toString().length());
        remenberCb.setChecked(isKeep);
    }

    @OnClick({R.id.sim_trade_btn, R.id.order_trade_btn, R.id.select_edit_tx, R.id.user_name_et, R.id.trade_password_et, R.id.order_custom_view, R.id.login_trade_button, R.id.sim_open_user_btn})
    public void onClick(View v) {

        // Every registered click, tab switches included, first needs a ready mobile-account
        // session. Ids with no case below, such as user_name_et, only reach this check.
        if (!TradeLoginService.getInstance().isSessionReady()) {
            ToastManager.showErrorToast("请先登录手机账户");
            return;
        }

        switch (v.getId()) {
            case R.id.sim_trade_btn:
                tvAccountType.setText(R.string.tv_sim_trade_login);
                selectTradeProxy(TradeType.SIM_TRADE);
                break;
            case R.id.order_trade_btn:
                tvAccountType.setText(R.string.tv_real_trade_login);
                selectTradeProxy(TradeType.REAL_TRADE);
                break;
            case R.id.select_edit_tx:
                //选择券商
                openBrokerList();
                break;
            case R.id.login_trade_button:
                //登录交易平台
                login();
                break;
            case R.id.sim_open_user_btn:
                openSimAccount();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 2:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // 用户拒绝
                        boolean noMore = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (noMore) {
                            Logger.infoSecond("penetrate", "不再询问" + permissions[i]);
                            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getString(R.string.msg_request_permission_tip), 77824)));
                            MDialogManager.showFundDialogCancelable(TradeLoginActivity.this, "系统提示", "是否跳转设置页面?", new MDialogManager.ClickCallback() {
                                @Override
                                public void onClick() {
                                    finish();
                                }
                            }, new MDialogManager.ClickCallback() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 3);
                                }
                            }, false);
                            // This break leaves only the for loop, so the check below still runs
                            // after the settings dialog is shown.
                            break;

                        } else {
                            finish();
                        }

                    }
                }
                // Collection starts only if every permission in this request is now granted.
                if (PermissionUtils.hasPermissions(this, permissions)) {
                    CollectionInfoUtils.initAll();
                }
                break;
        }
    }

    @OnClick(R.id.rl_select_account)
    public void onSelectAccountClick(View v) {

        // A picker that is missing (no broker fronts) or has no stored accounts gives a toast
        // instead of an empty dialog.
        if (accountPicker == null || accountPicker.isAccountsEmpty()) {
            ToastManager.showErrorToast("没有登录记录");
            return;
        }
        accountPicker.show();
    }

    /*记住密码复选框变化*/
    @OnCheckedChanged
    public void onChecked(CompoundButton buttonView, boolean isChecked) {
        // Remembering is only saved on a successful real login, in saveTradeAccount, and is
        // checked again on back press.
        rememberPassword = isChecked;
    }

    /**
     * demo 开户
     */
    private void openSimAccount() {
        // Requests a demo account from the service. The outcome arrives as a SimAccountCreate
        // event in handleTradingServiceEvent, and a 10 s timer on the loading dialog reports a
        // timeout if no event comes.
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();

        if (!tradeLoginService.isSessionReady()) {
            ToastManager.showErrorToast("请先登录易账号");
            return;
        }

        // The default broker must have at least one front; this is the same data that login()
        // checks with isOmit in simulated mode.
        BrokerInfo brokerInfo = InformationMgr.getInstance().getDefaultBroker();

        if (brokerInfo == null || brokerInfo.getBrokerfronts() == null || brokerInfo.getBrokerfronts().isEmpty()) {
            ToastManager.showErrorToast("未获取到融航模拟柜台信息");
            return;
        }
        AlertDialog simAccountDialog = MDialogManager.showLoadingDialog(TradeLoginActivity.this, "正在创建账户", false, false);
        MDialogManager.DismissCallback simCallback = new MDialogManager.DismissCallback() {
            @Override
            public void onTimeout() {
                MDialogManager.dismissLoadingDialog();
                ToastManager.showFailureToast("开户失败，网络请求超时!");
            }

            @Override
            public void onDismiss() {
            }
        };
        // The 10000 ms timer only reports failure; if the response comes first,
        // handleTradingServiceEvent dismisses the dialog.
        MDialogManager.scheduleDismissWithCallback(simAccountDialog, 10000, simCallback);

        tradeLoginService.createSimAccount();
    }

    /**
     * 选择交易代理
     * 模拟，真实帐户等
     *
     * @param tabFlag tradeFlag
     */
    public void selectTradeProxy(final int tabFlag) {

        // Sets the mode and switches the views. Real mode shows the custom order view and an arrow
        // on the broker field, hides the simulated views and refills the form from
        // rememberedAccount. Simulated mode only puts the fixed simulated broker label in the
        // broker field.
        tradeFlag = tabFlag;
        final boolean isRealTrade = (tabFlag == TradeType.REAL_TRADE);

        orderCustomView.setVisibility((isRealTrade) ? View.VISIBLE : View.GONE);

        // setCompoundDrawables draws using the drawable's own bounds, unlike the intrinsic-bounds
        // variant, so a square of the given dimen is set before use.
        Drawable drawable = getResources().getDrawable(R.drawable.right_image);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0,
                (int) getResources().getDimension(R.dimen.fragment_right_image_height_and_width),
                (int) getResources().getDimension(R.dimen.fragment_right_image_height_and_width));
        brokerFrontText.setCompoundDrawables(null, null, (isRealTrade) ? drawable : null, null);

        simTradeIndex.setESelect(!isRealTrade);
        realTradeIndex.setESelect(isRealTrade);

        simTradeUserView.setVisibility((isRealTrade) ? View.GONE : View.VISIBLE);

        // The simulated account field can't get focus by touch and shows no cursor, so it is
        // display only.
        simTradeAccountText.setFocusableInTouchMode(false);
        simTradeAccountText.setCursorVisible(false);

        simOpenUserBtn.setVisibility((isRealTrade) ? View.GONE : View.VISIBLE);

        if (isRealTrade) {
            // With no remembered account the form gets empty account and password and an unchecked
            // box, but the current selectedBroker is still shown.
            String account = rememberedAccount != null ? rememberedAccount.getAccount() : ValueUtils.EMPTY;
            String password = rememberedAccount != null ? rememberedAccount.getPassword() : ValueUtils.EMPTY;
            boolean isKeep = rememberedAccount != null && rememberedAccount.isKeep();
            fillLoginInfo(selectedBroker, account, password, isKeep);
        } else {
            brokerFrontText.setText(R.string.t_cydedor_sim_broker);
        }

        // fillLoginInfo may have changed the checkbox, so the flag is read again here; in
        // simulated mode it keeps whatever the box shows.
        rememberPassword = remenberCb.isChecked();

    }

    // 实盘交易时打开经纪公司选择页面
    private void openBrokerList() {
        // Broker choice is only open in real mode. The chosen front comes back in onActivityResult
        // under request code 1.
        if (tradeFlag == TradeType.SIM_TRADE) {
            return;
        }

        Intent intent = new Intent(TradeLoginActivity.this, BrokersActivity.class);
        intent.putExtra("ACTIVITY_FROM_PAGE_TO_BROKER", BrokersActivity.FROM_LOGIN);
        startActivityForResult(intent, 1);

    }


    /**
     * 登录操作,模拟直接登录,真实判断必填字段.
     */
    private void login() {
		/*
         * 模拟交易点击登录直接去登录模拟服务器
		 */
        if (tradeFlag == TradeType.SIM_TRADE) {
            // Simulated login needs no form input, only default-broker data and no demo account
            // still being created.
            if (BrokerInfo.isOmit(InformationMgr.getInstance().getDefaultBroker())) {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("未获取到融航模拟柜台信息", 77824)));
                return;
            }

            // 提醒新开的模拟帐户
            if (TradeLoginService.getInstance().isSimAccountCreating()) {
                ToastManager.showErrorToast("新账户请先点击'申请模拟账户'");
                return;
            }

            showLoginDialog();
            loginInProgress = true;
            // The task runs the login only while the loading dialog is still showing. If the
            // dialog was closed or timed out before the executor ran, no request is sent.
            ThreadPoolManager.getInstance().getScheduledExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (MDialogManager.isLoadingDialogShowing()) {
                        TradeLoginService.getInstance().simLogin();
                    }
                }
            });
		    /*
		     * 实盘交易点击登录验证必填字段后去登录实盘服务器
			 */

        } else if (tradeFlag == TradeType.REAL_TRADE) {
            // Checks run in a fixed order, and each failure shows a message and returns: broker
            // chosen, trade service available, account not blank, no spaces, the platform-specific
            // format, password not blank, then network.
            if (selectedBroker == null) {
                ToastManager.showErrorToast("请选择交易服务器");
                return;
            }
            if (!TradeLoginService.getInstance().isAvailable()) {
                showMessage(new ToastManager.ToastMessage("交易服务未连接!", 73728));
                return;
            }

            tradeUserName = tradeUserNameEt.getText().toString();
            tradePassword = tradePasswordEt.getText().toString();
            // 实时交易
            if (ValueUtils.isBlank(tradeUserName)) {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("请输入交易账户", 73728)));
                return;
            }

            // A space anywhere is rejected, for example "ab 12" fails here even when the field is
            // not blank.
            if (tradeUserName.contains(" ")) {
                ToastManager.showErrorToast("交易账号不能有空格");
                return;
            }

            // Only non-AMS fronts of platform type 24 get the extra rules: at most 15 characters,
            // so a 16-character account is rejected, and letters and digits only.
            if (selectedBroker.getIsAms() == 0 &&
                    selectedBroker.getTradePlatformType() == 24) {
                if (tradeUserNameEt.getText().toString().length() > 15) {
                    ToastManager.showErrorToast("请输入1-15位交易账号");
                    return;
                }

                // FormValidator throws IllegalArgumentException carrying the given text, and that
                // text becomes the toast.
                try {
                    FormValidator.create()
                            .checkAlnum(tradeUserNameEt.getText().toString(), "交易账号不能包含特殊字符");
                } catch (IllegalArgumentException e) {
                    ToastManager.showErrorToast(e.getMessage());
                    return;
                }

            }
            if (ValueUtils.isBlank(tradePassword)) {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("请输入交易密码", 73728)));
                return;
            }

            // NetworkUtil.validate decides if the request may go out; on false, login() returns
            // without a dialog or toast of its own.
            if (!NetworkUtil.validate()) {
                return;
            }
            showLoginDialog();
            loginInProgress = true;
            ThreadPoolManager.getInstance().getScheduledExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (MDialogManager.isLoadingDialogShowing()) {
                        // Sends the cached name and password with selectedBroker; the reply
                        // arrives as a TradingLogin event.
                        TradeLoginService.getInstance().login(tradeUserName, tradePassword, selectedBroker);
                    }
                }
            });
        }
    }

    private void showLoginDialog() {
        // The key listener returns true for every key, so back and all other keys are used up by
        // the dialog and can't close it by hand.
        final AlertDialog loadingDialog = MDialogManager.showLoadingDialog(TradeLoginActivity.this, "正在登录", true, true);
        // 监听系统返回按钮
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return true;
            }
        });
        MDialogManager.DismissCallback callback = new MDialogManager.DismissCallback() {

            // After 30 s with no reply, the pending flag is cleared and a timeout message is
            // shown; onDismiss then decides whether to cancel the login request.
            @Override
            public void onTimeout() {
                loginInProgress = false;
                showMessage(new ToastManager.ToastMessage(getResources().getString(R.string.network_timeout), 73728));
            }

            @Override
            public void onDismiss() {
                // A dismiss after a successful login must not mark the account, or its next
                // logout response is swallowed.
                if (!TradeLoginService.getInstance().isLoggedIn()) {
                    TradeLoginService.getInstance().cancelLoginRequest();
                }
            }
        };
        // 30000 ms is the login timeout, three times the 10 s used for account creation and bill
        // queries.
        MDialogManager.scheduleDismissWithCallback(loadingDialog, 30000, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradingServiceEvent(EventDispatch.TradingEvent event) {

        // Every trading event closes whatever loading dialog is up before its type is handled.
        MDialogManager.dismissLoadingDialog();

        switch (event.value.getType()) {
            case AccountProcess:
                // Account-process messages only pick their toast style from the success flag.
                showMessage(new ToastManager.ToastMessage(event.value.getMsg(), event.value.isSuccess() ? 69632 : 73728));
                break;
            case TradingLogin:
                // A failed login shows the server message. On success, only real logins store the
                // account, and both modes go on to the trading-day check.
                loginInProgress = false;
                if (!event.value.isSuccess()) {
                    showMessage(new ToastManager.ToastMessage(event.value.getMsg(), event.value.isSuccess() ? 69632 : 73728));
                    return;
                }

                if (tradeFlag == TradeType.REAL_TRADE) {
                    saveTradeAccount();
                }
                checkTradingDay();
                break;
            case SimAccountCreate:
                Logger.verbose("TradeLoginActivity", "接收到开户响应:");

                if (event.value.isSuccess()) {
                    ToastManager.showSuccessToast(event.value.getMsg());
                } else {
                    // A known error id is shown with its mapped message; an unknown id falls back
                    // to the server text.
                    ErrorCode code = ErrorCode.fromCode(event.value.getErrorID());
                    if (code != null) {
                        ToastManager.showErrorToast(code.getMessage());
                    } else {
                        ToastManager.showErrorToast(event.value.getMsg());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the fields at save time. The account is always AES-encrypted, and the password is
     * encrypted only when remembering is on; otherwise an empty string is stored along with the
     * false flag.
     */
    private void saveTradeAccount() {
        if (tradeFlag == TradeType.REAL_TRADE) {
            String encryAccount = CryptoManager.getInstance().encryptAes(tradeUserNameEt.getText().toString(),
                    "YOUR_AES_KEY_16B".getBytes());
            String encryPassword = ValueUtils.EMPTY;
            if (rememberPassword) {
                encryPassword = CryptoManager.getInstance().encryptAes(tradePasswordEt.getText().toString(),
                        "YOUR_AES_KEY_16B".getBytes());
            }
            InformationMgr.getInstance().addAccount(selectedBroker, encryAccount, encryPassword, rememberPassword);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillRespEvent(EventDispatch.StringFlagEvent evt) {
        // Reply to queryHistoryBill. A false flag carries an error text; a true flag carries bill
        // content for the window, which is built here if it is missing.
        MDialogManager.dismissLoadingDialog();

        if (!evt.flag) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(evt.value, 73728)));
            return;
        }

        if (tradeBillWindow == null) {
            tradeBillWindow = new TradeBillWindow(this);
        }
        tradeBillWindow.showBill(evt.value);
        tradeBillWindow.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnsureBillRespEvent(EventDispatch.EnsureBillEvent evt) {
        // Reply to confirming the bill; the window is closed in both cases.
        MDialogManager.dismissLoadingDialog();
        if (tradeBillWindow != null) {
            tradeBillWindow.dismiss();
        }

        // A blank message means the bill was confirmed. The trading day is stored under the
        // account as key, which is the key checkTradingDay reads, so a second login on the same
        // trading day skips the bill.
        if (ValueUtils.isBlank(evt.value.getMsg())) {
            // 确认账单成功
            String tradingDay = TradeLoginService.getInstance().getTradingDay();
            String account = TradeLoginService.getInstance().getLoginSession().getAcc();
            PrefsCache.getDefault().putString3(account, tradingDay);
            Logger.info("accountTradingDay", "tradingDay " + tradingDay + " account " + account);
        } else {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(evt.value.getMsg(), 73728)));
        }

        // The screen closes whether or not confirmation succeeded.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstConnectFailEvent(EventDispatch.MarketDataEvent evt) {
        // 首次连接失败
        if (evt.value == ServerType.ORDER_SERVER && loginInProgress) {
            loginInProgress = false;
            MDialogManager.dismissLoadingDialog();
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("网络连接失败", 77824)));
        }
    }

    /**
     * 检查交易日, 如果是新的交易日，需要账户确认
     */
    private void checkTradingDay() {
        // Compares the service's trading day with the one last saved for this account. For
        // example, a blank saved value or one different from the current day leads to a bill
        // request, and an equal value closes the screen.
        String tradingDay = TradeLoginService.getInstance().getTradingDay();
        String account = TradeLoginService.getInstance().getLoginSession().getAcc();
        String tradingDaySP = PrefsCache.getDefault().getString(account);

        Logger.info("accountTradingDay", "tradingDay " + tradingDay +
                " account " + account + " tradingDaySP " + tradingDaySP);

        if (ValueUtils.isBlank(tradingDaySP) || !tradingDaySP.equals(tradingDay)) {
            // 该账户在当前交易日尚未确认账单, 要先请求账单
            queryHistoryBill();
        } else {
            finish();
        }
    }

    private void queryHistoryBill() {
        // The bill reply comes as a StringFlagEvent to onBillRespEvent; the 10 s timer only posts
        // a timeout toast.
        AlertDialog queryDialog = MDialogManager.showLoadingDialog(TradeLoginActivity.this, "请求历史账单...", false, false);
        MDialogManager.DismissCallback callback = new MDialogManager.DismissCallback() {
            @Override
            public void onTimeout() {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getResources().getString(R.string.network_timeout), 77824)));
            }

            @Override
            public void onDismiss() {
            }
        };

        MDialogManager.scheduleDismissWithCallback(queryDialog, 10000, callback);
        // Called with an empty argument, the same value used for all blank fields here.
        TransactionManager.getInstance().querySettlement(ValueUtils.EMPTY);

    }

    private void showMessage(ToastManager.ToastMessage message) {
        // Sends the toast through the event bus as a ConfigEvent, and it is only shown if a
        // subscriber is registered.
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(message));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the bill window or any loading dialog is showing, so a pending
        // login or bill step can't be left halfway.
        if (tradeBillWindow != null && tradeBillWindow.isShowing()) {
            return;
        }

        if (MDialogManager.isLoadingDialogShowing()) {
            return;
        }

        // When remembering is off, the TRADE_ACCOUNT and TRADE_PASSWORD prefs are blanked before
        // leaving.
        if (!rememberPassword) {
            PrefsCache.getDefault().putString3("TRADE_ACCOUNT",
                    ValueUtils.EMPTY);
            PrefsCache.getDefault().putString3("TRADE_PASSWORD",
                    ValueUtils.EMPTY);
        }
        super.onBackPressed();
    }

    /*
     * 清除交易登录流程中的一些状态
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the same call in onActivityCreate, so cancelled-login state is reset both when
        // the screen opens and when it closes.
        TradeLoginService.getInstance().clearCancelledLogins();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from openBrokerList. The chosen front is saved under the same pref
        // key as the default scan, selected, and the real-mode form is refreshed.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                BrokerInfo.BrokerFront brokerFront = (BrokerInfo.BrokerFront) data.getSerializableExtra("ACTIVITY_SELECT_BROKER");
                if (brokerFront != null) {
                    PrefsCache.getDefault().putString3("KEY_SELECTED_BROKER_FRONT", brokerFront.toString());
                    selectedBroker = brokerFront;
                    selectTradeProxy(TradeType.REAL_TRADE);
                    Logger.info("TradeLoginActivity", String.format("选择的经纪公司是:%s", selectedBroker));
                }
            }
        }

        // 从设置页返回后重新检查权限
        if (requestCode == 3) {
            // Back from the settings page (request code 3): start collection if everything is now
            // granted, otherwise close the screen.
            if (PermissionUtils.hasPermissions(TradeLoginActivity.this, PERMISSIONS)) {
                CollectionInfoUtils.initAll();
            } else {
                finish();
            }
        }
    }

}
