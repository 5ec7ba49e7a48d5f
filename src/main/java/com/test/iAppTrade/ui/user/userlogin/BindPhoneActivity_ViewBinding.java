/*
 * Wires the bind-phone screen's views into BindPhoneActivity. The constructor looks up each
 * required view, stores it in the activity's fields and attaches debounced click listeners that
 * all call the activity's single onClick. The three clickable views are kept here so unbind can
 * detach their listeners. unbind works once after construction, and a second call throws.
 */
package com.test.iAppTrade.ui.user.userlogin;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private BindPhoneActivity target;

  private View smsView;

  private View proView;

  private View ensureView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has another type, so a layout
    // mismatch fails here instead of later.
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNotice'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    // tv_sms is both a field and a click source, so it is found once as a plain View and then
    // cast, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mSmsTv' and method 'onClick'");
    target.mSmsTv = Utils.castView(view, R.id.tv_sms, "field 'mSmsTv'", TextView.class);
    smsView = view;
    // The debouncing listener drops repeat clicks until it re-arms on the main thread, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'mProTv' and method 'onClick'");
    target.mProTv = Utils.castView(view, R.id.tv_pro, "field 'mProTv'", TextView.class);
    proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mSmsEt'", EditText.class);
    target.mFPWDEt = Utils.findRequiredViewAsType(source, R.id.et_f_password, "field 'mFPWDEt'", EditText.class);
    target.mPWDEt = Utils.findRequiredViewAsType(source, R.id.et_s_password, "field 'mPWDEt'", EditText.class);
    target.mLLSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'mLLSms'", LinearLayout.class);
    target.mLLPWD = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLLPWD'", LinearLayout.class);
    target.mAPCb = Utils.findRequiredViewAsType(source, R.id.check_agree_pro, "field 'mAPCb'", AppCompatCheckBox.class);
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'agreementLayout'", LinearLayout.class);
    // tv_ensure has no field on the activity; only its listener is bound, and ensureView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    ensureView = view;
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
    BindPhoneActivity target = this.target;
    // Because target is cleared just after this check, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
    target.secondTitle = null;
    target.mSmsTv = null;
    target.mProTv = null;
    target.mPhoneEt = null;
    target.mSmsEt = null;
    target.mFPWDEt = null;
    target.mPWDEt = null;
    target.mLLSms = null;
    target.mLLPWD = null;
    target.mAPCb = null;
    target.agreementLayout = null;

    // Each listener captures target, so removing them keeps the views from holding the activity
    // reachable.
    smsView.setOnClickListener(null);
    smsView = null;
    proView.setOnClickListener(null);
    proView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
