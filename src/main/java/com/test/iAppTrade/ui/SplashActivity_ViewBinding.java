/*
 * Connects SplashActivity's annotated fields and click handler to the inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id and stores it in the activity.
 * It also gives five clickable views a debounced listener that forwards to onViewClicked. It keeps
 * its own references to those five views so unbind can detach their listeners after the activity's
 * fields are cleared. The activity holds this object as its Unbinder and calls unbind from
 * onDestroy.
 */
package com.test.iAppTrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null marks this binding as already released.
   */
  private SplashActivity target;

  /**
   * Views that received click listeners, kept only so that unbind can detach them.
   */
  private View clGroupView;
  private View group2View;
  private View group3View;
  private View cancelView;
  private View okView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, so a layout
    // change fails at bind time rather than later.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.childWeb1 = Utils.findRequiredViewAsType(source, R.id.child_web1, "field 'childWeb1'", WebView.class);
    target.childWeb2 = Utils.findRequiredViewAsType(source, R.id.child_web2, "field 'childWeb2'", WebView.class);
    target.childWeb3 = Utils.findRequiredViewAsType(source, R.id.child_web3, "field 'childWeb3'", WebView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.ivGroup2 = Utils.findRequiredViewAsType(source, R.id.iv_group2, "field 'ivGroup2'", ImageView.class);
    target.ivGroup3 = Utils.findRequiredViewAsType(source, R.id.iv_group3, "field 'ivGroup3'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.splashCl = Utils.findRequiredViewAsType(source, R.id.splash_cl, "field 'splashCl'", ConstraintLayout.class);
    // cl_group is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.cl_group, "field 'clGroup' and method 'onViewClicked'");
    target.clGroup = Utils.castView(view, R.id.cl_group, "field 'clGroup'", ConstraintLayout.class);
    clGroupView = view;
    // Debouncing drops clicks that follow too closely, so a double tap runs onViewClicked once;
    // the activity's performClick on this view also passes through here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_group_title1, "field 'tvGroupTitle1'", TextView.class);
    target.tvGroupTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_group_title2, "field 'tvGroupTitle2'", TextView.class);
    target.tvGroupTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_group_title3, "field 'tvGroupTitle3'", TextView.class);

    // This id has no field; the view is kept only so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.cl_group2, "method 'onViewClicked'");
    group2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.cl_group3, "method 'onViewClicked'");
    group3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.splash_tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.splash_tv_ok, "method 'onViewClicked'");
    okView = view;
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
    SplashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listener removal below uses this object's own
    // view references, so it still works after those fields are null.
    target.tvProgress = null;
    target.childWeb1 = null;
    target.childWeb2 = null;
    target.childWeb3 = null;
    target.ivGroup = null;
    target.ivGroup2 = null;
    target.ivGroup3 = null;
    target.rlContent = null;
    target.splashCl = null;
    target.clGroup = null;
    target.tvGroupTitle1 = null;
    target.tvGroupTitle2 = null;
    target.tvGroupTitle3 = null;

    clGroupView.setOnClickListener(null);
    clGroupView = null;
    group2View.setOnClickListener(null);
    group2View = null;
    group3View.setOnClickListener(null);
    group3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
