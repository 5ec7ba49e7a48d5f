/*
 * Connects MissPasswordActivity to its layout: each required view is looked up by id in source,
 * cast to its field type and assigned to the activity. The SMS and confirm views get debouncing
 * click listeners that forward to Click, and both views are kept so unbind can remove those
 * listeners.
 */
package com.test.iAppTrade.ui.user.userlogin.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MissPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null state is how a second unbind is detected.
   */
  private MissPasswordActivity target;

  private View smsView;

  private View ensureView;

  @UiThread
  public MissPasswordActivity_ViewBinding(final MissPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mSmsTv' and method 'Click'");
    target.mSmsTv = Utils.castView(view, R.id.tv_sms, "field 'mSmsTv'", TextView.class);
    smsView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // fast double tap calls Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mSmsEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mLLSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'mLLSms'", LinearLayout.class);
    target.mLLPWD = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLLPWD'", LinearLayout.class);
    target.mFPWDEt = Utils.findRequiredViewAsType(source, R.id.et_f_password, "field 'mFPWDEt'", EditText.class);
    target.mPWDEt = Utils.findRequiredViewAsType(source, R.id.et_s_password, "field 'mPWDEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'ensureButton' and method 'Click'");
    target.ensureButton = Utils.castView(view, R.id.tv_ensure, "field 'ensureButton'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Throws on a second call; otherwise it clears every bound field and both listeners so the views
   * no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MissPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmsTv = null;
    target.mSmsEt = null;
    target.mPhoneEt = null;
    target.mLLSms = null;
    target.mLLPWD = null;
    target.mFPWDEt = null;
    target.mPWDEt = null;
    target.ensureButton = null;

    smsView.setOnClickListener(null);
    smsView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
