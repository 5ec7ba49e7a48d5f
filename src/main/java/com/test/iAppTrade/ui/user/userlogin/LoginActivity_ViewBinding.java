/*
 * Connects the login layout to LoginActivity. The constructor finds each required view, assigns
 * the four fields, routes the checkbox to onChecked and sends five clickable views to onClick.
 * Each view that gets a listener is kept in a field so unbind can detach it. unbind releases
 * everything once, and calling it again throws.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding is already released.
   */
  private LoginActivity target;

  private View rememberCheckView;

  private View qqLoginView;

  private View wechatLoginView;

  private View loginButtonView;

  private View registerView;

  private View forgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view type differs.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    // The checkbox is both a field and a listener source, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.check_remenbe_password, "field 'checkRemenber' and method 'onChecked'");
    target.checkRemenber = Utils.castView(view, R.id.check_remenbe_password, "field 'checkRemenber'", AppCompatCheckBox.class);
    // Its change listener is not debounced, so every state change reaches onChecked, including
    // setChecked calls that flip the state.
    rememberCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.backTitle, "field 'backTitle'", WithBackTitle.class);
    // These five views have no fields and serve only as click sources. All of them go to the one
    // onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    qqLoginView = view;
    // Debounced like the other four, so a quick double tap on a login control triggers one
    // attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_iapptrade, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first and listeners removed after. Each listener captures target, so
    // leaving them attached would keep the activity reachable from its views.
    target.phoneEt = null;
    target.passwordEt = null;
    target.checkRemenber = null;
    target.backTitle = null;

    ((CompoundButton) rememberCheckView).setOnCheckedChangeListener(null);
    rememberCheckView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
