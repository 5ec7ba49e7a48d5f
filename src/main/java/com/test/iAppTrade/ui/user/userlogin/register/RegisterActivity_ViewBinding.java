/*
 * Binds RegisterActivity to its layout by looking up each required view by id in source, casting
 * it and assigning it to the activity's fields. The SMS, agreement link and confirm views get
 * debouncing listeners that all forward to onClick. Those three views are kept so unbind can
 * detach their listeners and clear every field.
 */
package com.test.iAppTrade.ui.user.userlogin.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  private RegisterActivity target;

  private View smsView;

  private View proView;

  private View ensureView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception whose message uses the description
    // string naming the field.
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mSmsTv' and method 'onClick'");
    target.mSmsTv = Utils.castView(view, R.id.tv_sms, "field 'mSmsTv'", TextView.class);
    smsView = view;
    // The debouncing listener swallows a repeated click until the first has been dispatched, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'mProTv' and method 'onClick'");
    target.mProTv = Utils.castView(view, R.id.tv_pro, "field 'mProTv'", TextView.class);
    proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mSmsEt'", EditText.class);
    target.mFPWDEt = Utils.findRequiredViewAsType(source, R.id.et_f_password, "field 'mFPWDEt'", EditText.class);
    target.mPWDEt = Utils.findRequiredViewAsType(source, R.id.et_s_password, "field 'mPWDEt'", EditText.class);
    target.mLLSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'mLLSms'", LinearLayout.class);
    target.mLLPWD = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLLPWD'", LinearLayout.class);
    target.mAPCb = Utils.findRequiredViewAsType(source, R.id.check_agree_pro, "field 'mAPCb'", AppCompatCheckBox.class);
    // The confirm view has no field on the activity, only the click binding, so it is never cast
    // or assigned.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if already unbound; otherwise every bound field and all three listeners are cleared
    // so the views stop referencing the activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
    target.mSmsTv = null;
    target.mProTv = null;
    target.mPhoneEt = null;
    target.mSmsEt = null;
    target.mFPWDEt = null;
    target.mPWDEt = null;
    target.mLLSms = null;
    target.mLLPWD = null;
    target.mAPCb = null;

    smsView.setOnClickListener(null);
    smsView = null;
    proView.setOnClickListener(null);
    proView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
