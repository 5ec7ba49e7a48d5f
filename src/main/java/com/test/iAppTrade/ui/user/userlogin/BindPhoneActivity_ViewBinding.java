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

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View smsView;

  private View proView;

  private View ensureView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mNotice = ViewFinder.findRequiredViewAs(source, R.id.tv_notice, "field 'mNotice'", TextView.class);
    target.secondTitle = ViewFinder.findRequiredViewAs(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_sms, "field 'mSmsTv' and method 'onClick'");
    target.mSmsTv = ViewFinder.castView(view, R.id.tv_sms, "field 'mSmsTv'", TextView.class);
    smsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_pro, "field 'mProTv' and method 'onClick'");
    target.mProTv = ViewFinder.castView(view, R.id.tv_pro, "field 'mProTv'", TextView.class);
    proView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPhoneEt = ViewFinder.findRequiredViewAs(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mSmsEt = ViewFinder.findRequiredViewAs(source, R.id.et_sms, "field 'mSmsEt'", EditText.class);
    target.mFPWDEt = ViewFinder.findRequiredViewAs(source, R.id.et_f_password, "field 'mFPWDEt'", EditText.class);
    target.mPWDEt = ViewFinder.findRequiredViewAs(source, R.id.et_s_password, "field 'mPWDEt'", EditText.class);
    target.mLLSms = ViewFinder.findRequiredViewAs(source, R.id.ll_sms, "field 'mLLSms'", LinearLayout.class);
    target.mLLPWD = ViewFinder.findRequiredViewAs(source, R.id.ll_password, "field 'mLLPWD'", LinearLayout.class);
    target.mAPCb = ViewFinder.findRequiredViewAs(source, R.id.check_agree_pro, "field 'mAPCb'", AppCompatCheckBox.class);
    target.agreementLayout = ViewFinder.findRequiredViewAs(source, R.id.ll_agreement, "field 'agreementLayout'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new ClickListener() {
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

    smsView.setOnClickListener(null);
    smsView = null;
    proView.setOnClickListener(null);
    proView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
