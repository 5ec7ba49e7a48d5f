/*
 * Shows an about screen with the app version, the signed-in user id, device identifiers and the OS
 * release, and opens agreement documents or starts an update from its buttons. The views are
 * filled once when the activity is created. The RiskNoticePopupWindow built at that point is
 * reused for every document, closed first on back, and has its web view released on destroy.
 */
package com.test.iAppTrade.ui.user.account;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.service.android.UpdateApkService;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.RiskNoticePopupWindow;
import unnamed.UserAccountManager;

public class AboutAppActivity extends BaseActivity {


    @BindView(R.id.abt_app_code)
    TextView aboutAppCodeTx;
    @BindView(R.id.abt_app_id)
    TextView aboutAppIdTx;
    @BindView(R.id.abt_phone_id_tx)
    TextView aboutPhoneId;
    @BindView(R.id.abt_phone_code)
    TextView aboutPhoneCode;
    @BindView(R.id.abt_app_new_app_icon)
    ImageView NewAppIcon;

    private RiskNoticePopupWindow agreementDialog;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        showAppInfo();
    }

    /**
     * Called from onActivityCreate, so agreementDialog exists before any click can reach onClick.
     */
    private void showAppInfo() {
        aboutAppCodeTx.setText(AppUtils.getVersionName(this));

        // Leaves the id text unchanged when there is no account manager or no user id.
        if (UserAccountManager.getInstance() != null && UserAccountManager.getInstance().getUserId() != null) {
            aboutAppIdTx.setText(UserAccountManager.getInstance().getUserId());
        }

        // Produces two lines: the MAC address with its colons removed, so AA:BB:CC shows as
        // AABBCC, and then the Android ID.
        aboutPhoneId.setText(String.format(Locale.getDefault(), "MAC %s\nANDROIDID %s", DeviceInfo.getMacAddress().replaceAll(":", ""), DeviceInfo.getAndroidId()));
        aboutPhoneCode.setText(Build.VERSION.RELEASE);

        agreementDialog = new RiskNoticePopupWindow(this);
    }


    @OnClick({R.id.abt_app_update, R.id.ll_abt_risk, R.id.ll_abt_performance, R.id.ll_abt_trade, R.id.ll_abt_privacy})
    public void onClick(View view) {
        // Each document row loads a bundled asset HTML page under its title string; the update
        // button starts the update service instead.
        switch (view.getId()) {
            case R.id.ll_abt_risk: {
                agreementDialog.showUrl(getString(R.string.about_privacy_risk), "file:///android_asset/agreement/risk.html");
                break;
            }
            case R.id.ll_abt_performance: {
                agreementDialog.showUrl(getString(R.string.about_privacy_performance), "file:///android_asset/agreement/performance.html");
                break;
            }
            case R.id.ll_abt_trade: {
                agreementDialog.showUrl(getString(R.string.about_privacy_trade), "file:///android_asset/agreement/operating_mechanism.html");
                break;
            }
            case R.id.ll_abt_privacy: {
                agreementDialog.showUrl(getString(R.string.tv_about_app_privacy), "file:///android_asset/agreement/privacy_policy.html");
                break;
            }

            case R.id.abt_app_update: {
                startUpdateService();
                break;
            }
        }
        // Only the document rows pass this check, so the popup is shown after its URL has been
        // set; tapping update never opens it.
        if (view.getId() != R.id.abt_app_update) {
            agreementDialog.showNotice();
        }
    }

    private void startUpdateService() {
        UpdateApkService.startForeground(this);
    }

    @Override
    public void onBackPressed() {
        // An open popup consumes back and closes; only when none is showing does the activity
        // handle back itself.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is released before super.onDestroy; the null check covers destruction
        // before showAppInfo has run.
        if (agreementDialog != null) {
            agreementDialog.releaseWebView();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_about_app;
    }
}
