/*
 * Connects MessageListActivity to its inflated layout. The constructor looks up the four bound
 * views by id, stores them in the activity's fields and routes clicks on the two back controls to
 * messageListClick. unbind reverses all of this, clearing the fields and the listeners, and can
 * run only once per binding.
 */
package com.test.iAppTrade.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View view1;

  private View view2;

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking any of these views fails at bind time.
    target.commonNavTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonNavTitle'", CommonNavTitle.class);
    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv, "field 'xrv'", XRecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_nomessage, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_nomessage, "field 'tvNoMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'messageListClick'");
    view1 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls messageListClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_back_info, "method 'messageListClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageListClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // target doubles as the bound flag: it is nulled by the first unbind, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonNavTitle = null;
    target.xrv = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;

    // Clearing the listeners drops their reference to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
