/*
 * Connects InsertTradeAccountActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id and stores the typed ones on the target. For the broker row,
 * the login button and the two back controls, it installs a debouncing listener that calls
 * target.onViewClicked and keeps each clicked view in a private field. unbind nulls the target's
 * fields and removes those four listeners, and it may run only once after construction.
 */
package com.test.iAppTrade.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InsertTradeAccountActivity_ViewBinding implements Unbinder {
  private InsertTradeAccountActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners. The back icon and back text
   * are not fields on the activity, so these fields hold their only references.
   */
  private View llBrokerView;

  private View backView;

  private View loginTradeButtonView;

  private View titleBackInfoView;

  @UiThread
  public InsertTradeAccountActivity_ViewBinding(final InsertTradeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", CommonNavTitle.class);
    target.selectEditTx = Utils.findRequiredViewAsType(source, R.id.select_edit_tx, "field 'selectEditTx'", TextView.class);
    // The broker row is both a field and a click source, so it is found once, cast to
    // LinearLayout, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_broker, "field 'llBroker' and method 'onViewClicked'");
    target.llBroker = Utils.castView(view, R.id.ll_broker, "field 'llBroker'", LinearLayout.class);
    llBrokerView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first has been
    // handled. A double tap therefore does not open the broker list twice or add the account
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tradeUserNameEt = Utils.findRequiredViewAsType(source, R.id.trade_user_name_et, "field 'tradeUserNameEt'", EditText.class);
    target.tradePasswordEt = Utils.findRequiredViewAsType(source, R.id.trade_password_et, "field 'tradePasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_trade_button, "field 'loginTradeButton' and method 'onViewClicked'");
    target.loginTradeButton = Utils.castView(view, R.id.login_trade_button, "field 'loginTradeButton'", Button.class);
    loginTradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderCustomView = Utils.findRequiredViewAsType(source, R.id.order_custom_view, "field 'orderCustomView'", LinearLayout.class);
    // The back icon and back text are bound by id only for their clicks, and onViewClicked tells
    // them apart with getId.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_back_info, "method 'onViewClicked'");
    titleBackInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertTradeAccountActivity target = this.target;
    // Guards against a second unbind, because the listener fields below would already be null and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitle = null;
    target.selectEditTx = null;
    target.llBroker = null;
    target.tradeUserNameEt = null;
    target.tradePasswordEt = null;
    target.loginTradeButton = null;
    target.orderCustomView = null;

    // Removing the listeners stops clicks after unbind from reaching an activity whose fields are
    // now null.
    llBrokerView.setOnClickListener(null);
    llBrokerView = null;
    loginTradeButtonView.setOnClickListener(null);
    loginTradeButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleBackInfoView.setOnClickListener(null);
    titleBackInfoView = null;
  }
}
