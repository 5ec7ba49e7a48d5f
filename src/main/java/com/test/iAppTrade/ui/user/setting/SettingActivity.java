/*
 * Runs the settings screen. It reads stored flags and choices from PrefsCache into switches and
 * labels, and writes them back as the user changes them. onActivityCreate picks which sections to
 * show from the "type" extra, fills the switches, and only then attaches this activity as their
 * change listener. onResume refreshes the three choice labels each time the screen comes to the
 * front. Row clicks go to onClick, which opens a sub-screen, confirms and deletes log files, or
 * confirms and exits the app, while onCheckedChanged maps each switch id to its own preference
 * key.
 */
package com.test.iAppTrade.ui.user.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.dialog.ExitDialog;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.user.account.AboutAppActivity;
import com.test.iAppTrade.ui.user.account.LogListActivity;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.EventDispatch;
import unnamed.AppUtils;
import unnamed.BrokerListEvent;
import unnamed.DefaultDialogListener;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import unnamed.LogCleaner;
import unnamed.Logger;
import unnamed.MDialogManager;
import unnamed.PermissionUtils;
import unnamed.PrefsCache;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadPoolManager;
import unnamed.ToastManager;

/**
 * Listens to its own six switches, so every switch change arrives in onCheckedChanged, which tells
 * them apart by view id.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.item_skin_setting)
    LinearLayout skinSetting;

    @BindView(R.id.u_s_report_switch)
    Switch reportSwitch;
    @BindView(R.id.u_s_cancel_switch)
    Switch cancelSwitch;
    @BindView(R.id.item_about_app_number)
    TextView appNumberTx;
    @BindView(R.id.tv_pricetype)
    TextView tvPriceType;
    @BindView(R.id.tv_pricerevolt)
    TextView tvPriceRevolt;


    @BindView(R.id.tv_trade_panel)
    TextView tvTradePanel;

    @BindView(R.id.hedge_order_switch)
    Switch hedgeOrderSwitch;

    @BindView(R.id.u_s_animation_switch)
    Switch animationSwitch;

    @BindView(R.id.u_s_market_log_switch)
    Switch logMarketSwitch;

    @BindView(R.id.u_s_first_closeTd_switch)
    Switch firstCloseTdSwitch;

    @BindView(R.id.ll_setting_system)
    LinearLayout systemSetting;
    @BindView(R.id.ll_setting_trade)
    LinearLayout tradeSetting;
    @BindView(R.id.tv_title_setting)
    TextView title;

    /**
     * Selects the visible sections: 0 shows both, 1 shows trade only and 2 shows system only. It
     * is read once from the intent in onActivityCreate.
     */
    private int settingType = 0;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        // The bool resource chang_skin alone decides whether the skin row appears, and that row is
        // the only path to SkinsSettingActivity on this screen.
        if(getResources().getBoolean(R.bool.chang_skin)){
            skinSetting.setVisibility(View.VISIBLE);
        }else{
            skinSetting.setVisibility(View.GONE);
        }

        // A missing extra yields 0, which shows both sections. A value other than 0, 1 or 2
        // matches no case, so visibility stays as the layout declares it and no title is set here.
        settingType = getIntent().getIntExtra("type",0);
        switch (settingType)
        {
            case 0:
                systemSetting.setVisibility(View.VISIBLE);
                tradeSetting.setVisibility(View.VISIBLE);
                title.setText("设置");
                break;
            case 1:
                systemSetting.setVisibility(View.GONE);
                tradeSetting.setVisibility(View.VISIBLE);
                title.setText("设置");
                break;
            case 2:
                systemSetting.setVisibility(View.VISIBLE);
                tradeSetting.setVisibility(View.GONE);
                title.setText("设置");
                break;
        }
        // States are restored before the listeners are attached, so these setChecked calls never
        // reach onCheckedChanged. Reversing the order would rewrite every restored value on each
        // open, and a stored hedge value of true would pop the hedge confirmation dialog as soon
        // as the screen opened.
        restoreSwitchStates();
        reportSwitch.setOnCheckedChangeListener(this);
        cancelSwitch.setOnCheckedChangeListener(this);
        hedgeOrderSwitch.setOnCheckedChangeListener(this);
        animationSwitch.setOnCheckedChangeListener(this);
        logMarketSwitch.setOnCheckedChangeListener(this);
        firstCloseTdSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These labels are read here, not in onActivityCreate, because PriceTypeSettingActivity,
        // which is opened from this screen, can change them; onResume rereads them on return. With
        // nothing stored, the default 2 shows 对手价.
        int nType = PrefsCache.getDefault().getInt("KEY_DEFAULT_ORDER_PRICE", 2);
        String label = getPriceTypeName(nType);
        tvPriceType.setText(label);
        nType = PrefsCache.getDefault().getInt("KEY_DEFAULT_REVOLT_PRICE", 2);
        label = getPriceTypeName(nType);
        tvPriceRevolt.setText(label);

        // With nothing stored, the default TRADE_PANEL_TYPE_THREE shows 三键.
        nType = PrefsCache.getDefault().getInt("KEY_TRADE_PANEL_TYPE", PriceTypeSettingActivity.TRADE_PANEL_TYPE_THREE);
        label = getTradePanelName(nType);
        tvTradePanel.setText(label);
    }

    /**
     * Report, cancel, animation and first-close-today read through getBooleanDefaultTrue, while
     * hedge and market log read through getBoolean, so the two groups can differ in what an unset
     * key yields.
     */
    private void restoreSwitchStates() {
        boolean checked = PrefsCache.getDefault().getBooleanDefaultTrue("REPORT_CHECK_FLAG");
        reportSwitch.setChecked(checked);
        checked = PrefsCache.getDefault().getBooleanDefaultTrue("CANCEL_CHECK_FLAG");
        cancelSwitch.setChecked(checked);

        checked = PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH");
        hedgeOrderSwitch.setChecked(checked);

        checked = PrefsCache.getDefault().getBooleanDefaultTrue("KEY_MARKET_ANIMATION_SWITCH");
        animationSwitch.setChecked(checked);

        checked = PrefsCache.getDefault().getBoolean("KEY_LOG_MARKET_FLAG");
        logMarketSwitch.setChecked(checked);


        checked = PrefsCache.getDefault().getBooleanDefaultTrue("KEY_FIRST_CLOSETD_FLAG");
        firstCloseTdSwitch.setChecked(checked);

        // The version name is filled here once per creation, not in onResume.
        appNumberTx.setText(AppUtils.getVersionName(this));
    }

    /**
     * Every id listed must also have a case below, because the binding attaches click listeners
     * only to these ids; a listed id without a case falls to the default branch, which only logs.
     */
    @OnClick({R.id.item_skin_setting,R.id.item_overprice_settings, R.id.item_out_app, R.id.item_update_log_files,
            R.id.item_about_app_version, R.id.item_remove_log_files, R.id.item_lost_fast_settings,R.id.item_pricetype_settings,R.id.item_revoltprice_settings,R.id.item_trade_panel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_overprice_settings:
                openLotsSettings();
                break;
            case R.id.item_out_app:
                showExitDialog();
                break;
            case R.id.item_update_log_files:
                openLogList();
                break;
            case R.id.item_about_app_version:
                openAboutApp();
                break;
            case R.id.item_remove_log_files:
                removeLogFiles(this);
                break;

            case R.id.item_lost_fast_settings:
                openLostFastSettings();
                break;
            case R.id.item_pricetype_settings:
                openPriceTypeSettings();
                break;
            case R.id.item_revoltprice_settings:
                openRevoltPriceSettings();
                break;
            case R.id.item_trade_panel:
                openTradePanelSettings();
                break;
            case R.id.item_skin_setting:
                openSkinSettings();
                break;
            default:
                logMessage("NotFind Event!!!");
                break;
        }
    }

    private void openLostFastSettings() {
        Intent intent = new Intent(SettingActivity.this, LostFastSettingActivity.class);
        startActivity(intent);
    }

    private void openLotsSettings() {
        Intent intent = new Intent(SettingActivity.this, LOTSSettingActivity.class);
        startActivity(intent);
    }

    private void openLogList() {
        Intent intent = new Intent(SettingActivity.this, LogListActivity.class);
        startActivity(intent);
    }

    private void openAboutApp() {
        Intent intent = new Intent(SettingActivity.this, AboutAppActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing is deleted unless the confirm callback runs; the dialog is created cancelable.
     */
    private void removeLogFiles(Context mContext) {
        MDialogManager.showFundDialogCancelable(mContext, "系统提示", "是否删除本地日志文件?", null, new MDialogManager.ClickCallback() {
            @Override
            public void onClick() {
                // deletedSize is zeroed here and read right after both deletes, so the toast
                // reports only what this run removed.
                LogCleaner.deletedSize = 0;
                File fileTag = new File(Logger.getTag());
                File fileDir = new File(Logger.getLogDir());
                // The file at Logger.getTag() is deleted only when both storage permissions are
                // held, but the log directory is deleted either way.
                if (PermissionUtils.hasPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    LogCleaner.deleteFile(fileTag);
                }
                LogCleaner.deleteFile(fileDir);
                final long clearSize = LogCleaner.deletedSize;

                // The freed size is formatted by DensityUtils.formatFileSize into the
                // log_delete_result string and posted through EventDispatch.postIfRegistered.
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(SettingActivity.this.getString(R.string.log_delete_result,
                        DensityUtils.formatFileSize(clearSize)), 69632)));

                // Glide's clearDiskCache must not run on the main thread, so it goes to the shared
                // scheduled executor. It can finish after the toast is posted, and the cache size
                // is not counted in clearSize.
                ThreadPoolManager.getInstance().getScheduledExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SettingActivity.this).clearDiskCache();
                    }
                });
            }
        }, true);


    }

    /**
     * When the listener's onShow fires, the dialog is dismissed first and then
     * ActivityStack.exitApp runs for this activity.
     */
    private void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.showOrderDialog(new DefaultDialogListener() {
            @Override
            public void onShow(AlertDialog dialog) {
                dialog.dismiss();
                ActivityStack.getInstance().exitApp(SettingActivity.this);
            }
        });
        exitDialog.show(getSupportFragmentManager(), "setting");
    }

    /**
     * The three openers below start the same PriceTypeSettingActivity and differ only in the FROM_
     * constant passed under ACTIVITY_DEFAULT_REVOLT_PRICE_TYPE. The label each one affects is
     * refreshed in onResume when this screen returns.
     */
    private void openPriceTypeSettings() {
        Intent intent = new Intent(this, PriceTypeSettingActivity.class);
        intent.putExtra("ACTIVITY_DEFAULT_REVOLT_PRICE_TYPE", PriceTypeSettingActivity.FROM_DEFAULT_PRICE_TYPE);
        startActivity(intent);
    }

    private void openRevoltPriceSettings() {
        Intent intent = new Intent(this, PriceTypeSettingActivity.class);
        intent.putExtra("ACTIVITY_DEFAULT_REVOLT_PRICE_TYPE", PriceTypeSettingActivity.FROM_REVOLT_PRICT_TYPE);
        startActivity(intent);
    }

    private void openTradePanelSettings() {
        Intent intent = new Intent(this, PriceTypeSettingActivity.class);
        intent.putExtra("ACTIVITY_DEFAULT_REVOLT_PRICE_TYPE", PriceTypeSettingActivity.FROM_TRADE_PANEL_TYPE);
        startActivity(intent);
    }

    private void logMessage(String notifyMessage) {
        Log.e("pengwang", notifyMessage);
    }
    private void openSkinSettings(){
        Intent intent = new Intent(SettingActivity.this,SkinsSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Each case writes isChecked to the switch's own key with putBoolean3, except the hedge
     * switch. Any exception is caught and logged, so a failed write leaves the switch showing a
     * state that may not be stored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            switch (buttonView.getId()) {
                case R.id.u_s_report_switch: {
                    PrefsCache.getDefault().putBoolean3("REPORT_CHECK_FLAG", isChecked);
                    break;
                }
                case R.id.u_s_cancel_switch: {
                    PrefsCache.getDefault().putBoolean3("CANCEL_CHECK_FLAG", isChecked);
                    break;
                }

                case R.id.hedge_order_switch: {
                    // Turning hedging on stores nothing yet: the confirm callback writes true, and
                    // the cancel callback flips the switch back off. That setChecked(false)
                    // re-enters this method with isChecked false, so false is written by the else
                    // branch as well as by the explicit call.
                    if (isChecked) {
                        MDialogManager.showOrderDialog(this, "系统提示", getString(R.string.tv_hedge_desc), new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                PrefsCache.getDefault().putBoolean3("KEY_HEDGE_ORDER_SWITCH", true);
                            }
                        }, new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                hedgeOrderSwitch.setChecked(false);
                                PrefsCache.getDefault().putBoolean3("KEY_HEDGE_ORDER_SWITCH", false);
                            }
                        });
                    } else {
                        PrefsCache.getDefault().putBoolean3("KEY_HEDGE_ORDER_SWITCH", false);
                    }

                    break;
                }
                case R.id.u_s_market_log_switch: {
                    PrefsCache.getDefault().putBoolean3("KEY_LOG_MARKET_FLAG", isChecked);
                    break;
                }
                case R.id.u_s_first_closeTd_switch: {
                    PrefsCache.getDefault().putBoolean3("KEY_FIRST_CLOSETD_FLAG", isChecked);
                    break;
                }

                case R.id.u_s_animation_switch: {
                    PrefsCache.getDefault().putBoolean3("KEY_MARKET_ANIMATION_SWITCH", isChecked);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("UserSettingActivity", e.getMessage());
            Logger.error("UserSettingActivity", "handle check changed error", e);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrokerListEvent event) {

    }

    /**
     * Only the traditional and three-key constants have names; any other value falls back to 传统.
     */
    private String getTradePanelName(int nType) {
        String strName = "传统";
        switch (nType) {
            case PriceTypeSettingActivity.TRADE_PANEL_TYPE_TRADITIONAL:
                strName = "传统";
                break;
            case PriceTypeSettingActivity.TRADE_PANEL_TYPE_THREE:
                strName = "三键";
                break;
            default:
                break;
        }
        return strName;
    }

    /**
     * Type 1 keeps the initial 最新价, types 2 to 4 get their own labels, and any other value also
     * shows 最新价. Example: a stored 3 returns 排队价.
     */
    private String getPriceTypeName(int priceType) {
        String label = "最新价";
        switch (priceType) {
            case 1:
                break;
            case 2:
                label = "对手价";
                break;
            case 3:
                label = "排队价";
                break;
            case 4:
                label = "市价";
                break;
            default:
                break;
        }
        return label;
    }
}
