/*
 * The constructor resolves the two checkboxes into SkinsSettingActivity's fields and gives them
 * and the back view click listeners. The views are also kept in fields so that unbind can reach
 * them. unbind may run only once: it nulls the activity's fields and then detaches all three
 * listeners.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds both skin checkboxes and the back button. The checkboxes go to onCheckboxChanged; the
 * back button closes the screen.
 */
public class SkinsSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws at the null check.
   */
  private SkinsSettingActivity target;

  private View skinDeepView;
  private View skinLightView;
  private View backView;

  @UiThread
  public SkinsSettingActivity_ViewBinding(SkinsSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_deep, "field 'skinDeep' and method 'onCheckboxChanged'");
    // The view found by id is cast into the field, so a layout whose switch_deep is not a CheckBox
    // fails here.
    target.skinDeep = Utils.findRequiredViewAsType(view, R.id.switch_deep, "field 'skinDeep'", CheckBox.class);
    skinDeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_light, "field 'skinLight' and method 'onCheckboxChanged'");
    target.skinLight = Utils.findRequiredViewAsType(view, R.id.switch_light, "field 'skinLight'", CheckBox.class);
    skinLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxChanged(p0);
      }
    });
    // onCheckboxChanged has no case for iv_back, so this click closes the screen directly.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCheckboxChanged'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a repeated call is stopped at the null check
    // before it touches the already-nulled views.
    SkinsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skinDeep = null;
    target.skinLight = null;

    skinDeepView.setOnClickListener(null);
    skinDeepView = null;
    skinLightView.setOnClickListener(null);
    skinLightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
