/*
 * Binds the fragment's one recycler view by id in the constructor and clears it in unbind, which
 * throws if called a second time. Lookup fails when the layout has no rv_market view or that view
 * is not an XRecyclerView.
 */
package com.test.iAppTrade.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class MarketInformationFragment_ViewBinding implements Unbinder {
  private MarketInformationFragment target;

  @UiThread
  public MarketInformationFragment_ViewBinding(MarketInformationFragment target, View source) {
    this.target = target;

    target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'rvMarket'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMarket = null;
  }
}
