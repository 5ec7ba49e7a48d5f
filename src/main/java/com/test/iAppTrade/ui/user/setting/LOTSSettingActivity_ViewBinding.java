/*
 * Sets LOTSSettingActivity's three view fields from the given root view and connects the reset
 * text view to the activity's OnClick through a debouncing listener. The reset view is stored only
 * here, as resetView, not on the activity. unbind clears the fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LOTSSettingActivity_ViewBinding implements Unbinder {
  private LOTSSettingActivity target;

  /**
   * The only reference to the reset view, kept so that unbind can detach its click listener.
   */
  private View resetView;

  @UiThread
  public LOTSSettingActivity_ViewBinding(LOTSSettingActivity target, View source) {
    this.target = target;

    target.exchangeTitleBar = Utils.findRequiredViewAsType(source, R.id.exchange_title_bar, "field 'exchangeTitleBar'", NavigationIndicator.class);
    target.lostList = Utils.findRequiredViewAsType(source, R.id.lost_list, "field 'lostList'", ListView.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    View view;
    // This view is looked up only for its click method, so the error text names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.reset_data_tx, "method 'OnClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LOTSSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeTitleBar = null;
    target.lostList = null;
    target.llOut = null;

    resetView.setOnClickListener(null);
    resetView = null;
  }
}
