/*
 * Connects TradeLoginActivity's annotated fields and handlers to its inflated views. The
 * constructor finds each required view by id, casts it and assigns fifteen fields. Clicks from
 * eight of those views go to onClick, and clicks on the account-selection row go to
 * onSelectAccountClick. Check changes on the remember checkbox go to onChecked. Each of the ten
 * views given a listener is kept here so unbind can clear the activity's fields and detach every
 * listener; a second unbind throws.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TradeLoginActivity_ViewBinding implements Unbinder {
  private TradeLoginActivity target;

  /**
   * One field per view that gets a listener; only unbind reads them.
   */
  private View viewSimTrade;

  private View viewOrderTrade;

  private View viewSelectEdit;

  private View viewUserName;

  private View viewTradePassword;

  private View viewOrderCustom;

  private View viewLoginTrade;

  private View viewRemenberCb;

  private View viewSimOpenUser;

  private View viewSelectAccount;

  /**
   * Runs on the UI thread; binding fails at once if any required id is missing from the layout or
   * has a different view type.
   */
  @UiThread
  public TradeLoginActivity_ViewBinding(final TradeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Both trade-mode bars share the single onClick handler with six other views, so the clicked
    // view is onClick's only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.sim_trade_btn, "field 'simTradeIndex' and method 'onClick'");
    target.simTradeIndex = Utils.castView(view, R.id.sim_trade_btn, "field 'simTradeIndex'", TradeLoginBar.class);
    viewSimTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_trade_btn, "field 'realTradeIndex' and method 'onClick'");
    target.realTradeIndex = Utils.castView(view, R.id.order_trade_btn, "field 'realTradeIndex'", TradeLoginBar.class);
    viewOrderTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This EditText also takes clicks, and its taps reach onClick through the debouncing wrapper.
    view = Utils.findRequiredView(source, R.id.select_edit_tx, "field 'brokerFrontText' and method 'onClick'");
    target.brokerFrontText = Utils.castView(view, R.id.select_edit_tx, "field 'brokerFrontText'", EditText.class);
    viewSelectEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The simulated account name field is wired the same way, with its taps going to onClick.
    view = Utils.findRequiredView(source, R.id.user_name_et, "field 'simTradeAccountText' and method 'onClick'");
    target.simTradeAccountText = Utils.castView(view, R.id.user_name_et, "field 'simTradeAccountText'", EditText.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The trade user name field gets only a field assignment, with no listener and no kept view.
    target.tradeUserNameEt = Utils.findRequiredViewAsType(source, R.id.trade_user_name_et, "field 'tradeUserNameEt'", EditText.class);
    // Taps on the password field also go to onClick.
    view = Utils.findRequiredView(source, R.id.trade_password_et, "field 'tradePasswordEt' and method 'onClick'");
    target.tradePasswordEt = Utils.castView(view, R.id.trade_password_et, "field 'tradePasswordEt'", EditText.class);
    viewTradePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A LinearLayout bound as a clickable view, with taps routed to onClick.
    view = Utils.findRequiredView(source, R.id.order_custom_view, "field 'orderCustomView' and method 'onClick'");
    target.orderCustomView = Utils.castView(view, R.id.order_custom_view, "field 'orderCustomView'", LinearLayout.class);
    viewOrderCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For the login button, the debouncing wrapper drops a tap that arrives while a previous one
    // is still pending.
    view = Utils.findRequiredView(source, R.id.login_trade_button, "field 'loginTradeButton' and method 'onClick'");
    target.loginTradeButton = Utils.castView(view, R.id.login_trade_button, "field 'loginTradeButton'", Button.class);
    viewLoginTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remember checkbox uses a checked-change listener, which is not debounced and passes the
    // new checked state to onChecked.
    view = Utils.findRequiredView(source, R.id.remenber_trade_password_cb, "field 'remenberCb' and method 'onChecked'");
    target.remenberCb = Utils.castView(view, R.id.remenber_trade_password_cb, "field 'remenberCb'", AppCompatCheckBox.class);
    viewRemenberCb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChecked(button, isChecked);
      }
    });
    // Display-only view, bound as a field with no listener.
    target.simTradeUserView = Utils.findRequiredViewAsType(source, R.id.sim_trade_user_view, "field 'simTradeUserView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sim_open_user_btn, "field 'simOpenUserBtn' and method 'onClick'");
    target.simOpenUserBtn = Utils.castView(view, R.id.sim_open_user_btn, "field 'simOpenUserBtn'", Button.class);
    viewSimOpenUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three and llTradeView below are also display-only fields with no listener.
    target.ivSAIcon = Utils.findRequiredViewAsType(source, R.id.iv_s_a_icon, "field 'ivSAIcon'", ImageView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.backTitle, "field 'backTitle'", WithBackTitle.class);
    target.llTradeView = Utils.findRequiredViewAsType(source, R.id.trade_view, "field 'llTradeView'", LinearLayout.class);
    // The account-selection row has a handler but no field, so the activity reaches it only
    // through onSelectAccountClick's view argument.
    view = Utils.findRequiredView(source, R.id.rl_select_account, "method 'onSelectAccountClick'");
    viewSelectAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAccountClick(v);
      }
    });
  }

  /**
   * The target is nulled before anything else so a repeated call is detected; fields are then
   * cleared, followed by listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    TradeLoginActivity target = this.target;
    // Throws on a second unbind instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simTradeIndex = null;
    target.realTradeIndex = null;
    target.brokerFrontText = null;
    target.simTradeAccountText = null;
    target.tradeUserNameEt = null;
    target.tradePasswordEt = null;
    target.orderCustomView = null;
    target.loginTradeButton = null;
    target.remenberCb = null;
    target.simTradeUserView = null;
    target.simOpenUserBtn = null;
    target.ivSAIcon = null;
    target.tvAccountType = null;
    target.backTitle = null;
    target.llTradeView = null;

    // Each listener is removed before its view reference is dropped, so no view keeps the activity
    // reachable through these handlers.
    viewSimTrade.setOnClickListener(null);
    viewSimTrade = null;
    viewOrderTrade.setOnClickListener(null);
    viewOrderTrade = null;
    viewSelectEdit.setOnClickListener(null);
    viewSelectEdit = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewTradePassword.setOnClickListener(null);
    viewTradePassword = null;
    viewOrderCustom.setOnClickListener(null);
    viewOrderCustom = null;
    viewLoginTrade.setOnClickListener(null);
    viewLoginTrade = null;
    ((CompoundButton) viewRemenberCb).setOnCheckedChangeListener(null);
    // The checkbox's checked-change listener was removed just above, matching how it was wired,
    // before its reference is dropped.
    viewRemenberCb = null;
    viewSimOpenUser.setOnClickListener(null);
    viewSimOpenUser = null;
    viewSelectAccount.setOnClickListener(null);
    viewSelectAccount = null;
  }
}
