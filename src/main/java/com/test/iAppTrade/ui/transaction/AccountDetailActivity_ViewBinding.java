/*
 * Connects AccountDetailActivity's annotated view fields to the views in its inflated layout, and
 * later disconnects them. The constructor looks up each id in the source view, checks its type,
 * and stores it in the matching field of the target. unbind sets those fields back to null. The
 * two must run in that order and once each, since unbind fails once the target reference has been
 * cleared.
 */
package com.test.iAppTrade.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.Utils;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as released.
   */
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and it quotes the field name in the message. A layout change that drops a label
    // therefore fails here at bind time rather than as a null later.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCloseProfit = Utils.findRequiredViewAsType(source, R.id.tv_close_profit, "field 'tvCloseProfit'", TextView.class);
    target.tvPositionProfit = Utils.findRequiredViewAsType(source, R.id.tv_position_profit, "field 'tvPositionProfit'", TextView.class);
    target.tvAvailableAccount = Utils.findRequiredViewAsType(source, R.id.tv_available_account, "field 'tvAvailableAccount'", TextView.class);
    target.tvDesirableAccount = Utils.findRequiredViewAsType(source, R.id.tv_desirable_account, "field 'tvDesirableAccount'", TextView.class);
    target.tvAccountMargin = Utils.findRequiredViewAsType(source, R.id.tv_account_margin, "field 'tvAccountMargin'", TextView.class);
    target.tvAccountCommssn = Utils.findRequiredViewAsType(source, R.id.tv_account_commssn, "field 'tvAccountCommssn'", TextView.class);
    target.tvAccountInMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_in_money, "field 'tvAccountInMoney'", TextView.class);
    target.tvAccountOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_out_money, "field 'tvAccountOutMoney'", TextView.class);
    // The title bar binds as the custom WithBackTitle type, whose right icon the activity uses for
    // refresh.
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'backTitle'", WithBackTitle.class);
    target.tvAccountPower = Utils.findRequiredViewAsType(source, R.id.tv_account_power, "field 'tvAccountPower'", TextView.class);
    target.tvRiskRatio = Utils.findRequiredViewAsType(source, R.id.tv_risk_ratio, "field 'tvRiskRatio'", TextView.class);
    target.tvOptionFutures = Utils.findRequiredViewAsType(source, R.id.tv_optionFutures, "field 'tvOptionFutures'", TextView.class);
    target.tvOptionFuturesValue = Utils.findRequiredViewAsType(source, R.id.tv_optionFuturesValue, "field 'tvOptionFuturesValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references into the view tree. Any later access to these
    // fields in the activity, such as a late event render, sees null.
    target.tvBalance = null;
    target.tvCloseProfit = null;
    target.tvPositionProfit = null;
    target.tvAvailableAccount = null;
    target.tvDesirableAccount = null;
    target.tvAccountMargin = null;
    target.tvAccountCommssn = null;
    target.tvAccountInMoney = null;
    target.tvAccountOutMoney = null;
    target.backTitle = null;
    target.tvAccountPower = null;
    target.tvRiskRatio = null;
    target.tvOptionFutures = null;
    target.tvOptionFuturesValue = null;
  }
}
