/*
 * Binds the activity's widgets from a source view tree into the activity's fields and sends clicks
 * on five views to the activity's detailClick method. The constructor looks up each required id
 * under source and stores it in a typed field on the target. Views that get a click handler are
 * also kept in this object so unbind can detach their listeners later. Fields are usable only
 * after construction, and unbind is allowed once: it nulls every field and listener, and a second
 * call throws IllegalStateException.
 */
package com.test.iAppTrade.ui.information.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners. The views for tv_cancel, iv_message and iv_share
   * have no field on the activity, so these references are the only way back to them.
   */
  private View tvSendView;
  private View ivLikeView;
  private View tvCancelView;
  private View ivMessageView;
  private View ivShareView;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw with the quoted field name in the
    // message, so a layout change fails at bind time rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", WithBackTitle.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.clCommentEdit = Utils.findRequiredViewAsType(source, R.id.cl_comment_out, "field 'clCommentEdit'", ConstraintLayout.class);
    target.etOut = Utils.findRequiredViewAsType(source, R.id.et_out, "field 'etOut'", EditText.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    // Reused for each view that needs a listener, with or without a matching field.
    View view;
    // The description names both the field and the method, so a failure message shows every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'detailClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener drops extra clicks that arrive while an earlier one is still being
    // handled, so a double tap on send does not call detailClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so detailClick has to tell the five sources
        // apart by that view, for example by its id.
        target.detailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'detailClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailClick(v);
      }
    });
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    // Listener only: this id has no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'detailClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'detailClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'detailClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailActivity target = this.target;
    // A cleared target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.title = null;
    target.rv = null;
    target.refreshLayout = null;
    target.clComment = null;
    target.clCommentEdit = null;
    target.etOut = null;
    target.et = null;
    target.tvInputCount = null;
    target.progressBar = null;
    target.tvSend = null;
    target.ivLike = null;
    target.rlMessage = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
