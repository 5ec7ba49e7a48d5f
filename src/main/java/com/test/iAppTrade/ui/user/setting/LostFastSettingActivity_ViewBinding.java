/*
 * Connects a LostFastSettingActivity to its layout views. The constructor runs on the UI thread,
 * finds each required view under source, casts it into the matching activity field and hooks the
 * reset text to the activity's onClick. unbind undoes this once, nulling those fields and removing
 * the listener, so the activity must not use the bound views afterwards.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LostFastSettingActivity_ViewBinding implements Unbinder {
  private LostFastSettingActivity target;

  /**
   * Kept only so unbind can remove the reset view's click listener.
   */
  private View resetDataTxView;

  @UiThread
  public LostFastSettingActivity_ViewBinding(final LostFastSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent under source
    // or the view has another type, so a layout missing a view breaks at binding time.
    target.lastTypeTitleBar = Utils.findRequiredViewAsType(source, R.id.last_type_title_bar, "field 'lastTypeTitleBar'", TabLayout.class);
    target.multipleLayoutView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleLayoutView'", LinearLayout.class);
    target.ratioLayoutView = Utils.findRequiredViewAsType(source, R.id.ratio_view, "field 'ratioLayoutView'", LinearLayout.class);
    target.multiple_20 = Utils.findRequiredViewAsType(source, R.id.multiple_20, "field 'multiple_20'", EditText.class);
    target.multiple_30 = Utils.findRequiredViewAsType(source, R.id.multiple_30, "field 'multiple_30'", EditText.class);
    target.multiple_50 = Utils.findRequiredViewAsType(source, R.id.multiple_50, "field 'multiple_50'", EditText.class);
    target.multiple_70 = Utils.findRequiredViewAsType(source, R.id.multiple_70, "field 'multiple_70'", EditText.class);
    target.ratio_20 = Utils.findRequiredViewAsType(source, R.id.ratio_20, "field 'ratio_20'", EditText.class);
    target.ratio_30 = Utils.findRequiredViewAsType(source, R.id.ratio_30, "field 'ratio_30'", EditText.class);
    target.ratio_50 = Utils.findRequiredViewAsType(source, R.id.ratio_50, "field 'ratio_50'", EditText.class);
    target.ratio_70 = Utils.findRequiredViewAsType(source, R.id.ratio_70, "field 'ratio_70'", EditText.class);
    // Fetched once as a plain View for the listener, then cast from itself: findViewById on a view
    // matches the view's own id, so both lookups give the same object.
    view = Utils.findRequiredView(source, R.id.reset_data_tx, "field 'resetDataTx' and method 'onClick'");
    target.resetDataTx = Utils.findRequiredViewAsType(view, R.id.reset_data_tx, "field 'resetDataTx'", TextView.class);
    resetDataTxView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostFastSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastTypeTitleBar = null;
    target.multipleLayoutView = null;
    target.ratioLayoutView = null;
    target.multiple_20 = null;
    target.multiple_30 = null;
    target.multiple_50 = null;
    target.multiple_70 = null;
    target.ratio_20 = null;
    target.ratio_30 = null;
    target.ratio_50 = null;
    target.ratio_70 = null;
    target.resetDataTx = null;
    target.llOut = null;

    // The listener captured the activity, so removing it drops that reference even though
    // this.target is already null.
    resetDataTxView.setOnClickListener(null);
    resetDataTxView = null;
  }
}
