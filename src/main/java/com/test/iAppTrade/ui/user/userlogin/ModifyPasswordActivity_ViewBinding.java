/*
 * Connects the views of ModifyPasswordActivity's layout to its fields and routes clicks on the
 * three eye icons and the confirm button into the activity's onClick. The constructor needs the
 * inflated layout, because each lookup is required and throws on a missing id. unbind later undoes
 * every field assignment and listener, and it may be called only once.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; it is set to null afterward to mark the
   * bindings as cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * The clicked views are kept apart from the typed fields so that unbind can remove their
   * listeners even after those fields are nulled.
   */
  private View viewShowPasswordA;

  private View viewShowPasswordB;

  private View viewShowPasswordC;

  private View viewConfirmModify;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
    target.newPasswoedEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswoedEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_new_password_et, "field 'confirmPasswordEt'", EditText.class);
    // The view is looked up once as a plain View for the listener, then cast to ImageView for the
    // field; the error text names both the field and the method for a clearer failure.
    view = Utils.findRequiredView(source, R.id.show_password_a, "field 'showPasswordA' and method 'onClick'");
    target.showPasswordA = Utils.findRequiredViewAsType(view, R.id.show_password_a, "field 'showPasswordA'", ImageView.class);
    viewShowPasswordA = view;
    // The debouncing listener drops quick repeat taps; all four listeners forward to the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password_b, "field 'showPasswordB' and method 'onClick'");
    target.showPasswordB = Utils.findRequiredViewAsType(view, R.id.show_password_b, "field 'showPasswordB'", ImageView.class);
    viewShowPasswordB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password_c, "field 'showPasswordC' and method 'onClick'");
    target.showPasswordC = Utils.findRequiredViewAsType(view, R.id.show_password_c, "field 'showPasswordC'", ImageView.class);
    viewShowPasswordC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.backTitle, "field 'backTitle'", WithBackTitle.class);
    // Binding the confirm button here makes each tap run hideKeyboard and then submit in the
    // activity.
    view = Utils.findRequiredView(source, R.id.confirm_modify_bt, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.findRequiredViewAsType(view, R.id.confirm_modify_bt, "field 'tvOk'", TextView.class);
    viewConfirmModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCerify = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llCerify'", LinearLayout.class);
    target.llNewPassword = Utils.findRequiredViewAsType(source, R.id.ll_newPassword, "field 'llNewPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second call fails immediately instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.oldPasswordEt = null;
    target.newPasswoedEt = null;
    target.confirmPasswordEt = null;
    target.showPasswordA = null;
    target.showPasswordB = null;
    target.showPasswordC = null;
    target.backTitle = null;
    target.tvOk = null;
    target.llCerify = null;
    target.llNewPassword = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    viewShowPasswordA.setOnClickListener(null);
    viewShowPasswordA = null;
    viewShowPasswordB.setOnClickListener(null);
    viewShowPasswordB = null;
    viewShowPasswordC.setOnClickListener(null);
    viewShowPasswordC = null;
    viewConfirmModify.setOnClickListener(null);
    viewConfirmModify = null;
  }
}
