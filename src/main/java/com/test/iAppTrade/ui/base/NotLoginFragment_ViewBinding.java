/*
 * Connects NotLoginFragment's three view fields and two button clicks to the inflated layout, and
 * undoes this on unbind. The required lookups throw at construction if an id is missing or has the
 * wrong view type. Both buttons call the same click method through a debouncing listener. unbind
 * may run only once: the target reference marks whether bindings are live, and clearing it along
 * with the fields and listeners leaves the fragment without references to the views.
 */
package com.test.iAppTrade.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotLoginFragment_ViewBinding implements Unbinder {
  private NotLoginFragment target;

  private View loginTradeButton;

  private View loginSimTradeButton;

  @UiThread
  public NotLoginFragment_ViewBinding(final NotLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent; the quoted text names the field or method in the
    // error message.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.llTradeLogin = Utils.findRequiredViewAsType(source, R.id.ll_trade_login_btn, "field 'llTradeLogin'", LinearLayout.class);
    target.tvNotLoginType = Utils.findRequiredViewAsType(source, R.id.tv_not_login_type, "field 'tvNotLoginType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_trade, "method 'onTradeLoginBtnClick'");
    loginTradeButton = view;
    // Debouncing drops rapid repeat clicks, so a fast double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeLoginBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_sim_trade, "method 'onTradeLoginBtnClick'");
    loginSimTradeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeLoginBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNotice = null;
    target.llTradeLogin = null;
    target.tvNotLoginType = null;

    // Clearing the listeners stops the buttons from keeping a reference to the fragment.
    loginTradeButton.setOnClickListener(null);
    loginTradeButton = null;
    loginSimTradeButton.setOnClickListener(null);
    loginSimTradeButton = null;
  }
}
