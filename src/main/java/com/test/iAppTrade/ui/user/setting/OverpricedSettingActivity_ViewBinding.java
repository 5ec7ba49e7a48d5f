/*
 * Connects an OverpricedSettingActivity to its layout. The tab bar and list are stored in the
 * activity's fields, and the reset view gets only a debouncing click listener that calls the
 * activity's onClick. unbind may run once; it nulls the fields and removes that listener.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OverpricedSettingActivity_ViewBinding implements Unbinder {
  private OverpricedSettingActivity target;

  private View resetDataTxView;

  @UiThread
  public OverpricedSettingActivity_ViewBinding(final OverpricedSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.exchangeTitleBar = Utils.findRequiredViewAsType(source, R.id.exchange_title_bar, "field 'exchangeTitleBar'", TabLayout.class);
    target.overpriceList = Utils.findRequiredViewAsType(source, R.id.overprice_list, "field 'overpriceList'", ListView.class);
    // The reset view is found only for its click handler, so the activity has no field for it;
    // resetDataTxView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.reset_data_tx, "method 'onClick'");
    resetDataTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverpricedSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeTitleBar = null;
    target.overpriceList = null;

    resetDataTxView.setOnClickListener(null);
    resetDataTxView = null;
  }
}
