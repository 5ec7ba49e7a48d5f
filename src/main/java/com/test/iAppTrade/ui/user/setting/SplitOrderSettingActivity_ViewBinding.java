/*
 * Connects SplitOrderSettingActivity's annotated fields to their views: the constructor looks up
 * each view by id inside source and assigns it, and unbind clears the fields again. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout that does
 * not match fails as soon as binding runs. The target reference is set to null on unbind, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;

import butterknife.internal.Utils;

public class SplitOrderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private SplitOrderSettingActivity target;

  @UiThread
  public SplitOrderSettingActivity_ViewBinding(SplitOrderSettingActivity target, View source) {
    this.target = target;

    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", CommonNavTitle.class);
    target.hedgeOrderSwitch = Utils.findRequiredViewAsType(source, R.id.hedge_order_switch, "field 'hedgeOrderSwitch'", Switch.class);
    target.etSplitOrder = Utils.findRequiredViewAsType(source, R.id.et_split_order, "field 'etSplitOrder'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy before clearing the field, because the views must still be released
    // through it.
    SplitOrderSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitle = null;
    target.hedgeOrderSwitch = null;
    target.etSplitOrder = null;
  }
}
