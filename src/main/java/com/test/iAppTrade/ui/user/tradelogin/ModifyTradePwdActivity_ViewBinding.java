/*
 * Connects ModifyTradePwdActivity's annotated fields and click handler to its inflated views. The
 * constructor looks up each required view by id, casts it and assigns it to the activity field.
 * Taps on the submit button and the hotline text go to the activity's OnClick through debouncing
 * listeners. unbind clears those fields and listeners and may run only once per binding.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyTradePwdActivity_ViewBinding implements Unbinder {
  private ModifyTradePwdActivity target;

  /**
   * Views that get listeners are kept here so unbind can remove those listeners after the
   * activity's fields are nulled.
   */
  private View brokerPhoneView;

  private View submitView;

  @UiThread
  public ModifyTradePwdActivity_ViewBinding(final ModifyTradePwdActivity target, View source) {
    this.target = target;

    View view;
    target.oldPasswordEdit = Utils.findRequiredViewAsType(source, R.id.mtp_old_password_et, "field 'oldPasswordEdit'", EditText.class);
    target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.mtp_new_password_et, "field 'newPasswordEdit'", EditText.class);
    target.checkPasswordEdit = Utils.findRequiredViewAsType(source, R.id.mtp_check_password_et, "field 'checkPasswordEdit'", EditText.class);
    target.newPwdPromptText = Utils.findRequiredViewAsType(source, R.id.mtp_new_pwd_and_prompt, "field 'newPwdPromptText'", TextView.class);
    // A required view that is missing or of the wrong type fails here, and the quoted field
    // description appears in the error.
    view = Utils.findRequiredView(source, R.id.mtp_submit_btn, "field 'submitButton' and method 'OnClick'");
    target.submitButton = Utils.castView(view, R.id.mtp_submit_btn, "field 'submitButton'", Button.class);
    submitView = view;
    // The debouncing wrapper drops a tap that arrives while a previous one is still pending, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtp_broker_phone, "field 'berkePhoneTx' and method 'OnClick'");
    target.berkePhoneTx = Utils.castView(view, R.id.mtp_broker_phone, "field 'berkePhoneTx'", TextView.class);
    brokerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.brokerNameTx = Utils.findRequiredViewAsType(source, R.id.mtp_berke_name, "field 'brokerNameTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTradePwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEdit = null;
    target.newPasswordEdit = null;
    target.checkPasswordEdit = null;
    target.newPwdPromptText = null;
    target.submitButton = null;
    target.berkePhoneTx = null;
    target.brokerNameTx = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // handlers.
    submitView.setOnClickListener(null);
    submitView = null;
    brokerPhoneView.setOnClickListener(null);
    brokerPhoneView = null;
  }
}
