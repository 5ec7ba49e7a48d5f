package com.test.iAppTrade.ui.user.tradelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects ModifyFundsPwdActivity's three password fields and two broker text views by id, and
 * routes clicks on the submit button to the activity's OnClick. ButterKnife's findRequiredView and
 * findRequiredViewAsType throw when an id is missing or has the wrong type, so a layout change
 * fails when binding runs. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * ignores further clicks that come too quickly after one it has passed on. unbind clears the
 * fields and removes the click listener, and a second call throws IllegalStateException because
 * the target has already been set to null.
 */
public class ModifyFundsPwdActivity_ViewBinding implements Unbinder {
  private ModifyFundsPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View submitView;
  @UiThread
  public ModifyFundsPwdActivity_ViewBinding(final ModifyFundsPwdActivity target, View source) {
    this.target = target;

    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.mfp_old_password_et, "field 'oldPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.mfp_new_password_et, "field 'newPasswordEt'", EditText.class);
    target.checkPasswordEt = Utils.findRequiredViewAsType(source, R.id.mfp_check_password_et, "field 'checkPasswordEt'", EditText.class);
    target.brokerNameTx = Utils.findRequiredViewAsType(source, R.id.mfp_show_berke_name, "field 'brokerNameTx'", TextView.class);
    target.brokerPhoneTx = Utils.findRequiredViewAsType(source, R.id.mfp_broker_phone, "field 'brokerPhoneTx'", TextView.class);
    // The description string names the method this view is wired to; ButterKnife puts it in the
    // error raised when the view is missing.
    submitView = Utils.findRequiredView(source, R.id.mfp_submit_btn, "method 'OnClick'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view, so the activity's switch on the view id picks the submit path.
        target.OnClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyFundsPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.checkPasswordEt = null;
    target.brokerNameTx = null;
    target.brokerPhoneTx = null;

    // Removes the listener, which holds the activity, before dropping the view reference, so the
    // view no longer refers to the unbound activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
