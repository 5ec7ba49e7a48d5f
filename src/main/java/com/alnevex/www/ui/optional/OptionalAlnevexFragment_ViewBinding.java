/*
 * Binds the fragment's annotated view fields by resource id and wires clicks on four views to its
 * handlers, then undoes all of it on unbind. The constructor looks each required view up in the
 * source layout, casts it to the field's type and keeps the clickable ones so unbind can detach
 * their listeners. Clicks go through ButterKnife's debouncing listener.
 */
package com.alnevex.www.ui.optional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.view.MRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptionalAlnevexFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OptionalAlnevexFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewUpdownRatio;

  private View viewVolume;

  private View viewEmpty;

  private View viewActionBarImage;

  @UiThread
  public OptionalAlnevexFragment_ViewBinding(final OptionalAlnevexFragment target, View source) {
    this.target = target;

    View view;
    target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.option_recycler, "field 'optionRecycler'", MRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_updown_ratio, "field 'tvUpdown' and method 'onClientEvent'");
    target.tvUpdown = Utils.castView(view, R.id.tv_updown_ratio, "field 'tvUpdown'", TextView.class);
    viewUpdownRatio = view;
    // The ratio label, the volume label and the search icon all call onClientEvent, which branches
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'onClientEvent'");
    target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientEvent(v);
      }
    });
    target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'emptyRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'emptyView' and method 'onEmptyViewClick'");
    target.emptyView = Utils.castView(view, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
    viewEmpty = view;
    // The empty view calls onEmptyViewClick, which takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.optional_toolbar, "field 'toolbar'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.m_action_bar_title, "field 'actionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_action_bar_image, "field 'actionBarImage' and method 'onClientEvent'");
    target.actionBarImage = Utils.castView(view, R.id.m_action_bar_image, "field 'actionBarImage'", ImageView.class);
    viewActionBarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientEvent(v);
      }
    });
    target.llListWarp = Utils.findRequiredViewAsType(source, R.id.ll_list_warp, "field 'llListWarp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes any later unbind throw; then every bound field is nulled and each
    // kept view loses its click listener.
    OptionalAlnevexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionRecycler = null;
    target.tvUpdown = null;
    target.tvVolume = null;
    target.emptyRoot = null;
    target.emptyView = null;
    target.toolbar = null;
    target.actionBarTitle = null;
    target.actionBarImage = null;
    target.llListWarp = null;

    viewUpdownRatio.setOnClickListener(null);
    viewUpdownRatio = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewActionBarImage.setOnClickListener(null);
    viewActionBarImage = null;
  }
}
