/*
 * Wires a UserFragment to its inflated layout. The constructor looks up each required view in the
 * source hierarchy, stores typed views into the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's click or handleClickEvent methods. Views that carry a
 * listener are also kept in this object's own fields so that unbind can later detach them. unbind
 * must be called at most once, after the constructor. It nulls the fragment's view fields and each
 * listener registered here, so the fragment keeps no stale views and the views keep no reference
 * back to the fragment.
 */
package com.test.iAppTrade.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.settingmenu.SettingMenu;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private UserFragment target;

    /**
     * Each View field below holds a view that got a click listener in the constructor, whether or
     * not the fragment also keeps it, so that unbind can reach it to remove the listener.
     */
    private View viewTradeLogin;

    private View viewAccount;

    private View viewTransfer;

    private View viewBeldavia;

    private View viewMgrPwd;

    private View viewConditionOrder;

    private View viewTerminateOrder;

    private View viewLoginInfo;

    private View viewFeedback;

    private View viewService;

    private View viewActionBarImage;

    private View viewBankToAccount;

    private View viewCapitalDetail;

    private View viewTitleLeft;

    private View viewHistoryBill;

    private View viewTradeSetting;

    private View viewSystemSetting;

    /**
     * Marked for the main thread because it reads views and sets listeners. Each lookup throws
     * IllegalStateException if the id is absent from source or the view has the wrong class; the
     * quoted description goes into that error, naming the field or method that needed the view.
     */
    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        // Stored so unbind can find the fragment; the listeners below capture the final parameter
        // instead, so they do not depend on this field.
        this.target = target;

        View view;
        // For a view that is both a field and a click target, one lookup is reused:
        // findRequiredView fetches it, castView checks it is a LinearLayout before assigning, and
        // the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_login_trade, "field 'mTradeLoginBtn' and method 'click'");
        target.mTradeLoginBtn = Utils.castView(view, R.id.btn_login_trade, "field 'mTradeLoginBtn'", LinearLayout.class);
        viewTradeLogin = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled it after the previous one, so two quick taps, even on different bound views,
        // lead to a single handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Views that need no listener are fetched and type-checked in one call with
        // findRequiredViewAsType.
        target.not_login_view = Utils.findRequiredViewAsType(source, R.id.container_not_login, "field 'not_login_view'", LinearLayout.class);
        target.container_login = Utils.findRequiredViewAsType(source, R.id.container_login, "field 'container_login'", LinearLayout.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'toolbar'", Toolbar.class);
        target.traderLoginText = Utils.findRequiredViewAsType(source, R.id.trader_login_text, "field 'traderLoginText'", TextView.class);
        target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
        // llAccount routes to click like the trade login button, while the SettingMenu rows that
        // follow route to handleClickEvent; each handler receives the tapped view as its argument.
        view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'click'");
        target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These rows are cast to SettingMenu, so the layout must declare these ids with that
        // custom view class or castView throws.
        view = Utils.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer' and method 'handleClickEvent'");
        target.llTransfer = Utils.castView(view, R.id.ll_transfer, "field 'llTransfer'", SettingMenu.class);
        viewTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_beldavia, "field 'llBeldavia' and method 'handleClickEvent'");
        target.llBeldavia = Utils.castView(view, R.id.ll_beldavia, "field 'llBeldavia'", SettingMenu.class);
        viewBeldavia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mgr_pwd, "field 'llMgrPwd' and method 'handleClickEvent'");
        target.llMgrPwd = Utils.castView(view, R.id.ll_mgr_pwd, "field 'llMgrPwd'", SettingMenu.class);
        viewMgrPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_server_condition_order, "field 'llConditionOrder' and method 'handleClickEvent'");
        target.llConditionOrder = Utils.castView(view, R.id.ll_server_condition_order, "field 'llConditionOrder'", SettingMenu.class);
        viewConditionOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_server_stop_loss_order, "field 'llTerminateOrder' and method 'handleClickEvent'");
        target.llTerminateOrder = Utils.castView(view, R.id.ll_server_stop_loss_order, "field 'llTerminateOrder'", SettingMenu.class);
        viewTerminateOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        // actionBarTitle is bound between listener groups but gets no listener, so it has no
        // matching View field here.
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.m_action_bar_title, "field 'actionBarTitle'", TextView.class);
        // From here on the views are not stored on the fragment; the description names only the
        // method, and the reference is kept solely so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.ll_history_bill, "method 'handleClickEvent'");
        viewHistoryBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'handleClickEvent'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickEvent(v);
            }
        });
        // The remaining views all forward to click.
        view = Utils.findRequiredView(source, R.id.uf_feedback_item, "method 'click'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.uf_service_item, "method 'click'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_action_bar_image, "method 'click'");
        viewActionBarImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_login_info_views, "method 'click'");
        viewLoginInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bankToAccount, "method 'click'");
        viewBankToAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_capital_detail, "method 'click'");
        viewCapitalDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_trade_setting, "method 'click'");
        viewTradeSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_setting, "method 'click'");
        viewSystemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the fragment outlive its view hierarchy without holding on to
        // the old views.
        target.mTradeLoginBtn = null;
        target.not_login_view = null;
        target.container_login = null;
        target.userNameText = null;
        target.imgUser = null;
        target.toolbar = null;
        target.traderLoginText = null;
        target.welcomeText = null;
        target.tvBalance = null;
        target.tvAvailable = null;
        target.tvMargin = null;
        target.llAccount = null;
        target.llTransfer = null;
        target.llBeldavia = null;
        target.llMgrPwd = null;
        target.llConditionOrder = null;
        target.llTerminateOrder = null;
        target.actionBarTitle = null;

        // Removing each listener drops the anonymous listener that captured target, so the view no
        // longer references the fragment; nulling the field then means this object holds no view
        // either.
        viewTradeLogin.setOnClickListener(null);
        viewTradeLogin = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewTransfer.setOnClickListener(null);
        viewTransfer = null;
        viewBeldavia.setOnClickListener(null);
        viewBeldavia = null;
        viewMgrPwd.setOnClickListener(null);
        viewMgrPwd = null;
        viewConditionOrder.setOnClickListener(null);
        viewConditionOrder = null;
        viewTerminateOrder.setOnClickListener(null);
        viewTerminateOrder = null;
        viewHistoryBill.setOnClickListener(null);
        viewHistoryBill = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewActionBarImage.setOnClickListener(null);
        viewActionBarImage = null;
        viewLoginInfo.setOnClickListener(null);
        viewLoginInfo = null;
        viewBankToAccount.setOnClickListener(null);
        viewBankToAccount = null;
        viewCapitalDetail.setOnClickListener(null);
        viewCapitalDetail = null;
        viewTradeSetting.setOnClickListener(null);
        viewTradeSetting = null;
        viewSystemSetting.setOnClickListener(null);
        viewSystemSetting = null;
    }
}
