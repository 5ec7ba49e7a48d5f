/*
 * Connects a MarketDataNewActivity to the views under a source view. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also routes clicks on two buttons
 * to target.onViewClicked through debouncing listeners. unbind undoes this by clearing those
 * fields and listeners. A second unbind throws IllegalStateException, because target is already
 * null by then.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketDataNewActivity_ViewBinding implements Unbinder {
  private MarketDataNewActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View btnOptionNewView;

  private View btnOneKeyTradeNewView;

  @UiThread
  public MarketDataNewActivity_ViewBinding(final MarketDataNewActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketDataDetail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", WithBackTitle.class);
    // The description string is only used in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_option_new, "field 'btnOptionNew' and method 'onViewClicked'");
    target.btnOptionNew = Utils.castView(view, R.id.btn_option_new, "field 'btnOptionNew'", Button.class);
    btnOptionNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_key_trade_new, "field 'btnOneKeyTradeNew' and method 'onViewClicked'");
    target.btnOneKeyTradeNew = Utils.castView(view, R.id.btn_one_key_trade_new, "field 'btnOneKeyTradeNew'", Button.class);
    btnOneKeyTradeNewView = view;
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
    MarketDataNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above instead of a null view.
    this.target = null;

    target.mRecyclerView = null;
    target.titleView = null;
    target.btnOptionNew = null;
    target.btnOneKeyTradeNew = null;

    btnOptionNewView.setOnClickListener(null);
    btnOptionNewView = null;
    btnOneKeyTradeNewView.setOnClickListener(null);
    btnOneKeyTradeNewView = null;
  }
}
