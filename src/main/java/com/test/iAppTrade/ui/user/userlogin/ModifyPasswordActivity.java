/*
 * Screen that edits either the user's display name or the account password, depending on an
 * integer extra read at creation. In name mode, setup hides the new and confirm password rows and
 * fills the first field with the current name, masked when it is a phone number. The confirm
 * button hides the keyboard and calls submit, which checks the input locally and then hands the
 * request to UserAccountManager. Results come back later as EventBus events handled on the main
 * thread; these report through showMessage and close the screen on success, while the eye icons
 * switch each password field between plain and masked text.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.MDialogManager;
import unnamed.RegexValidator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.UserAccountManager;
import unnamed.ValueUtils;

public class ModifyPasswordActivity extends BaseActivity {
    private static final String TAG = ModifyPasswordActivity.class.getSimpleName();
    /**
     * Only TYPE_ACCOUNT is tested for; any other value, including the default 0 when the extra is
     * absent, takes the password path in setupMode and submit.
     */
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_PASSWORD = 2;
    @BindView(R.id.backTitle)
    WithBackTitle backTitle;
    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.new_password_et)
    EditText newPasswoedEt;
    @BindView(R.id.confirm_new_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.show_password_a)
    ImageView showPasswordA;
    @BindView(R.id.show_password_b)
    ImageView showPasswordB;
    @BindView(R.id.show_password_c)
    ImageView showPasswordC;
    @BindView(R.id.confirm_modify_bt)
    TextView tvOk;
    @BindView(R.id.ll_confirm)
    LinearLayout llCerify;
    @BindView(R.id.ll_newPassword)
    LinearLayout llNewPassword;
    /**
     * Each flag tracks whether its matching field currently shows plain text; all start false, so
     * the first tap on an eye icon reveals the text.
     */
    private boolean visibleA = false,visibleB = false,visibleC = false;
    /**
     *  @see {@link #TYPE_ACCOUNT} or {@link #TYPE_PASSWORD}
     */
    private int mode;
    private String accountName = "";

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, R.color.layout_background);
        Intent intent = getIntent();
        // A missing extra yields 0, which is not TYPE_ACCOUNT, so the screen falls back to
        // changing the password.
        mode = intent.getIntExtra("ACTIVITY_ACCOUNT_OR_PASSWORD",0);
        accountName = intent.getStringExtra("ACTIVITY_ACCOUNT_NAME");
	    setupMode(mode == TYPE_ACCOUNT);
	    super.onActivityCreate(savedInstanceState);
    }

	private void setupMode(boolean isUpdateUserName){
		if (isUpdateUserName) {
			llCerify.setVisibility(View.GONE);
			llNewPassword.setVisibility(View.GONE);
			oldPasswordEt.setHint("请输入用户名");
			oldPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT);
			// The regex keeps the first three and last four digits of an 11-digit run, e.g.
			// "12345678901" becomes "123****8901"; other names are shown unchanged.
			if (RegexValidator.isPhoneNumber(accountName)){
				oldPasswordEt.setText(accountName.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
			}else {
				oldPasswordEt.setText(accountName);
			}
		}
		// The title is the same in both modes; only the button label differs.
		backTitle.setTitle("手机账户");
		tvOk.setText(isUpdateUserName ? "修改名称" : "保存");
	}

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modify_password;
    }

	@OnClick({R.id.confirm_modify_bt, R.id.show_password_a, R.id.show_password_b, R.id.show_password_c})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_modify_bt:
			hideKeyboard(this);
			submit();
			break;
		case R.id.show_password_a:
			toggleOldPasswordVisible();
			break;
		case R.id.show_password_b:
			toggleNewPasswordVisible();
			break;
		case R.id.show_password_c:
			toggleConfirmPasswordVisible();
			break;
		}
	}

	/**
	 * The same pattern is repeated for the new and confirm fields: the current flag picks the
	 * input type and icon, then the flag is inverted.
	 */
	private void toggleOldPasswordVisible() {
		if (!visibleA) {
			oldPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT);
			showPasswordA.setImageDrawable(getResources().getDrawable(R.drawable.eye));
		} else {
			oldPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			showPasswordA.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
		}
		// Changing the input type resets the cursor, so it is moved back to the end of the
		// existing text.
		oldPasswordEt.setSelection(oldPasswordEt.getText().length());
		visibleA = !visibleA;
	}

	private void toggleNewPasswordVisible() {
		if (!visibleB) {
			newPasswoedEt.setInputType(InputType.TYPE_CLASS_TEXT);
			showPasswordB.setImageDrawable(getResources().getDrawable(R.drawable.eye));
		} else {
			newPasswoedEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			showPasswordB.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
		}
		newPasswoedEt.setSelection(newPasswoedEt.getText().length());
		visibleB = !visibleB;
	}

	private void toggleConfirmPasswordVisible() {
		if (!visibleC) {
			confirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT);
			showPasswordC.setImageDrawable(getResources().getDrawable(R.drawable.eye));
		} else {
			confirmPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			showPasswordC.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
		}
		confirmPasswordEt.setSelection(confirmPasswordEt.getText().length());
		visibleC = !visibleC;
	}

    private void submit() {
	    // The name path needs no server round trip before the UserProfileEvent reply, so it shows
	    // no loading dialog.
	    if (mode == TYPE_ACCOUNT) {
		    String userName = oldPasswordEt.getText().toString();
		    if (ValueUtils.isBlank(userName)){
			    ToastManager.showErrorToast("请输入用户名");
		    }else if (userName.length() > 12){
			    ToastManager.showErrorToast("最长支持6位中文或12位字母");
		    }else {
			    UserAccountManager.getInstance().updateUserName(userName);
		    }
	    } else {
		    // Any exception thrown inside this chain is shown by its message and ends submit
		    // before a request is sent, so the order of checks decides which message the user sees
		    // first.
		    try {
			    FormValidator.create().checkLength6to16(oldPasswordEt.getText(), "请输入6-16位密码")
					    .checkLength6to16(newPasswoedEt.getText(), "请输入6-16位密码")
					    .checkLength6to16(confirmPasswordEt.getText(), "请输入6-16位密码")
					    .checkEqual(newPasswoedEt.getText(), confirmPasswordEt.getText(), "两次输入的新密码不一致")
					    .checkNotSame(oldPasswordEt.getText(), newPasswoedEt.getText(), "新密码不允许与旧密码相同")
					    .checkAlnum6to16(confirmPasswordEt.getText(), "新密码中不能包含特殊字符")
					    .checkPassword(confirmPasswordEt.getText(), "新密码必须同时包含大小写字母和数字");
		    } catch (Exception ex) {
			    showMessage(new ToastManager.ToastMessage(ex.getMessage(), 73728));
			    return;
		    }

		    // The dialog closes either when the PasswordUpdateEvent handler dismisses it or, at
		    // the latest, after 10000 ms (10 seconds) through scheduleDismiss.
		    AlertDialog dlg = MDialogManager.showLoadingDialog(this, "正在加载中...", true, true);
		    MDialogManager.scheduleDismiss(dlg, 10000L);

		    /** ChangePassword */
		    UserAccountManager.getInstance().changePassword(oldPasswordEt.getText().toString(),
				    newPasswoedEt.getText().toString(), 0);
	    }
    }

    /**
     * Runs on the main thread because it touches the dialog and may call finish; a non-null error
     * keeps the screen open and shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventDispatch.PasswordUpdateEvent event) {
	    MDialogManager.dismissLoadingDialog();
        if (event.value.getErr() != null) {
            showMessage(new ToastManager.ToastMessage(event.value.getMsg(), 73728));
        } else {
            showMessage(new ToastManager.ToastMessage("修改成功!", 69632));
            finish();
        }
    }
	/**
	 * Reply to updateUserName; unlike the password handler it does not dismiss a loading dialog,
	 * matching the name path, which opens none.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void UserInfoEvent(EventDispatch.UserProfileEvent event) {//用户信息修改返回数据处理
		if (event.value.getErr() == null){
			showMessage(new ToastManager.ToastMessage("修改成功!", 69632));
			finish();
		}else {
			showMessage(new ToastManager.ToastMessage(event.value.getMsg(), 73728));
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Messages are not shown directly; they are posted as a ConfigEvent, and postIfRegistered
     * decides delivery.
     */
    private void showMessage(final ToastManager.ToastMessage toast) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toast));
    }

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard(Activity activity){
		Window w = activity.getWindow();
		View focus = w.getCurrentFocus();
		// 没有获得焦点的view时, 用带标签的占位EditText获取焦点
		if (null == focus) {
			// A zero-size EditText tagged "keyboardTagView" is reused if present, otherwise added
			// once to the decor view, so there is a view to take focus and supply a window token.
			View decorView = w.getDecorView();
			focus = decorView.findViewWithTag("keyboardTagView");
			if (null == focus) {
				focus = new EditText(w.getContext());
				focus.setTag("keyboardTagView");
				((ViewGroup) decorView).addView(focus, 0, 0);
			}
			focus.requestFocus();
		}
		// 拿到InputMethodManager
		InputMethodManager imm = (InputMethodManager) CydedorApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without the input method service there is nothing to hide, so the method just returns.
		if (imm == null) {
			return;
		}
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
}
