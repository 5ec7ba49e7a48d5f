/*
 * Drives the user login screen, which offers phone-and-password login plus QQ and WeChat
 * third-party login. onActivityCreate restores the saved phone number, and the saved password when
 * the remember box is checked, and titles the screen from the page code in the intent. Login
 * attempts are handed to UserAccountManager, and the outcome comes back as EventBus events on the
 * main thread. onLoginFail shows the result and, after a successful phone login, stores the
 * encrypted credentials. UserInfoEvent then routes to the trade login, back to the caller, or to
 * phone binding.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;
import com.test.iAppTrade.ui.user.userlogin.register.MissPasswordActivity;
import com.test.iAppTrade.ui.user.userlogin.register.RegisterActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CryptoManager;
import unnamed.EventDispatch;
import unnamed.TradeLoginService;
import unnamed.UserAccountManager;
import unnamed.MDialogManager;
import unnamed.ToastManager;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.FormValidator;
import unnamed.PrefsCache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import com.tencent.connect.UserInfo;
import unnamed.LoadCallback;
import com.tencent.tauth.Tencent;
import unnamed.StatusInfo;

public class LoginActivity extends BaseActivity {
  private static final String TAG = "LoginActivity";

  /**
   * Codes a caller passes under ACTIVITY_FROM_PAGE_TO_LOGIN. They pick the title and decide
   * whether a finished login goes on to the trade login or just closes.
   */
  public static final int FROM_TRANSACTION = 0x0001;
  public static final int FROM_PERFORMANCE = 0x0002;
  public static final int FROM_USERFRAGMENT = 0x0003;
  public static final int FROM_OPTIONAL = 0x0004;

  @BindView(R.id.backTitle)
  WithBackTitle backTitle;
  @BindView(R.id.et_phone)
  EditText phoneEt;
  @BindView(R.id.et_password)
  EditText passwordEt;
  @BindView(R.id.check_remenbe_password)
  AppCompatCheckBox checkRemenber;

  /**
   * Mirrors the phone field. It is seeded from preferences, kept current by the text watcher, and
   * read for validation, login and saving in place of the field itself.
   */
  private String phoneNumber;
  private int fromPage;

  @Override
  public void onActivityCreate(@Nullable Bundle savedInstanceState) {
    AppUtils.setStatusBarColor(this, R.color.layout_background);
    super.onActivityCreate(savedInstanceState);
    fromPage = getIntent().getIntExtra("ACTIVITY_FROM_PAGE_TO_LOGIN", 0);

    // Every entry except from the user fragment posts a login prompt. For example, a missing extra
    // gives fromPage 0, which is not FROM_USERFRAGMENT, so the toast still shows.
    if (fromPage != FROM_USERFRAGMENT) {
      EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
          getString(R.string.login_toast), 77824
      )));
    }

    // The checkbox is restored before PASSWORD is read because the check below decides whether the
    // saved password is filled in.
    checkRemenber.setChecked(PrefsCache.getDefault().getBoolean("REMENBER_CHECK"));
    String phonenumValue = PrefsCache.getDefault().getString("PHONE_NUB");
    // The stored value is the ciphertext that onLoginFail wrote with the same key bytes, so
    // decrypting here reverses that save. trim strips surrounding whitespace before the emptiness
    // check.
    String decrphonenum = CryptoManager.getInstance().decryptAes(phonenumValue, "!@#$%^&*()-++_`'".getBytes());
    phoneNumber = decrphonenum.trim();

    // Only a non-empty number is filled in, and clearFocus keeps the restored field from holding
    // focus.
    if (!TextUtils.isEmpty(phoneNumber)) {
      phoneEt.setText(phoneNumber);
      phoneEt.clearFocus();
    }

    if (checkRemenber.isChecked()) {
      String pwdValue = PrefsCache.getDefault().getString("PASSWORD");
      String decrpassword = CryptoManager.getInstance().decryptAes(pwdValue, "!@#$%^&*()-++_`'".getBytes());

      String password = decrpassword.trim();
      passwordEt.setText(password);
      passwordEt.clearFocus();
    }

    // The watcher is added after the restore, so the setText above does not fire it. From here on,
    // each edit overwrites phoneNumber.
    phoneEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        phoneNumber = s.toString();
      }
    });

    // Unknown codes, including 0, leave the title the layout defines.
    switch (fromPage) {
      case FROM_OPTIONAL:
        backTitle.setTitle("自选");
        break;
      case FROM_PERFORMANCE:
        backTitle.setTitle("绩效");
        break;
      case FROM_TRANSACTION:
        backTitle.setTitle("交易");
        break;
      case FROM_USERFRAGMENT:
        backTitle.setTitle("个人中心");
        break;
    }
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_login;
  }

  /**
   * One handler serves five views and dispatches by id; the binding class wraps each view in a
   * debouncing listener.
   */
  @OnClick({R.id.iv_login_qq, R.id.iv_login_wechat, R.id.btn_login_iapptrade, R.id.tv_free_register, R.id.tv_forget_password})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_login_qq:
        loginWithQq();
        break;
      case R.id.iv_login_wechat:
        loginWithWechat();
        break;
      case R.id.btn_login_iapptrade:
        loginWithPhone();
        break;
      case R.id.tv_free_register:
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        break;
      case R.id.tv_forget_password:
        openMissPassword();
        break;
    }
  }

  /**
   * Reads the WeChat result from a JSON string. Only errCode 0 moves on to the token exchange, and
   * any other code is dropped without a message. Unparsable JSON or a missing errCode shows a
   * toast instead.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWXEntryEvent(EventDispatch.MessageEvent event) {
    try {
      JSONObject resultObject = new JSONObject(event.value);
      int errorCode = resultObject.getInt("errCode");
      if (errorCode == 0) {
        requestWechatAccessToken(resultObject);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(e.getMessage(), 73728)));
    }
  }

  // QQ login
  private void loginWithQq() {
    new WeakReference<>(getApplication());
    // The QQ login starts only when there is no valid session; if a session exists, the tap does
    // nothing.
    if (!CydedorApp.getInstance().getTencent().isSessionValid()) {
      CydedorApp.getInstance().getTencent().login(this, "get_simple_userinfo", new QqLoginListener());
    }
  }

  // WeChat login
  private void loginWithWechat() {
    // Nothing here waits for an answer. onWXEntryEvent is the handler that reads errCode and code
    // from a MessageEvent.
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_app_login";
    CydedorApp.getInstance().getWxApi().sendReq(req);
  }

  // Phone and password login
  private void loginWithPhone() {
    try {
      // Each check throws on failure with a message that becomes the toast, so an invalid form
      // stops before the loading dialog appears.
      FormValidator.create()
          .checkPhone(phoneNumber)
          .checkAlnum6to16(passwordEt.getText(), "请输入正确的密码");
    } catch (Exception e) {
      showMessage(new ToastManager.ToastMessage(e.getMessage(), 73728));
      return;
    }

    // The dialog is passed to scheduleDismiss with 10000L, and the event handlers below call
    // dismissLoadingDialog once a result arrives.
    MDialogManager.scheduleDismiss(MDialogManager.showLoadingDialog(this, null, true, false), 10000L);
    // The outcome is not returned here; it arrives through the event handlers below.
    UserAccountManager.getInstance().phoneLogin(phoneNumber, passwordEt.getText().toString());
  }

  private void openMissPassword() {
    startActivity(new Intent(LoginActivity.this, MissPasswordActivity.class));
  }

  /**
   * First WeChat step: exchanges the one-time code for an access token and openid, then chains
   * into requestWechatUserInfo from the OkHttp callback.
   */
  private void requestWechatAccessToken(JSONObject resultObject) {
    String code = null;
    try {
      code = resultObject.getString("code");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
        + code + "&grant_type=authorization_code";
    final OkHttpClient client = new OkHttpClient();
    final Request request = new Request.Builder()
        .url(requestUrl)
        .build();
    Thread requestThread = new Thread(new Runnable() {
      @Override
      public void run() {
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks run off the main
        // thread, and errors reach the user only as posted toast events.
        client.newCall(request).enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            showMessage(new ToastManager.ToastMessage(e.getMessage(), 73728));
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            // body().string() consumes the whole body, so the response can be read only once.
            String accessTokenResult = response.body().string();
            try {
              requestWechatUserInfo(accessTokenResult);
            } catch (JSONException e) {
              e.printStackTrace();
              showMessage(new ToastManager.ToastMessage(e.getMessage(), 73728));
            }
          }
        });
      }
    });
    requestThread.start();
  }

  /**
   * Second WeChat step. A missing access_token or openid throws JSONException back to the caller's
   * catch. Otherwise it fetches the profile and logs in with unionid, openid, nickname and avatar
   * URL as a WECHAT login.
   */
  private void requestWechatUserInfo(String accessTokenResult) throws JSONException {
    JSONObject accessTokenObject = new JSONObject(accessTokenResult);
    String access_token = accessTokenObject.getString("access_token");
    String openid = accessTokenObject.getString("openid");
    String request_userinfo_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
        + "&openid=" + openid;
    final OkHttpClient httpClient = new OkHttpClient();
    Request userinfoRequest = new Request.Builder()
        .url(request_userinfo_url)
        .build();
    httpClient.newCall(userinfoRequest).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        showMessage(new ToastManager.ToastMessage(e.getMessage(), 73728));
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          JSONObject userInfoResult = new JSONObject(response.body().string());
          String unionid = userInfoResult.getString("unionid");
          String openid = userInfoResult.getString("openid");
          String nickName = userInfoResult.getString("nickname");
          String imgAddress = userInfoResult.getString("headimgurl");
          // Empty strings fill the positional arguments that this profile response does not
          // provide.
          UserAccountManager.getInstance().thirdPartyLogin(unionid, openid,
                                                           "", nickName, "", "", UserAccountManager.LoginType.WECHAT,
                                                           imgAddress);
        } catch (JSONException e) {
          e.printStackTrace();
          showMessage(new ToastManager.ToastMessage(e.getMessage(), 73728));
        }
      }
    });
  }

  /**
   * Handles QQ login callbacks. Being static, it holds no reference to the activity, and
   * onActivityResult creates a fresh instance for each result.
   */
  static class QqLoginListener implements LoadCallback {
    private QqLoginListener() {
    }

    @Override
    public void onStatus(final StatusInfo error) {
      Logger.infoSecond(TAG, "qqLogin error=" + error.title + " " + error.message);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResult(final Object o) {
      Logger.infoSecond("QQLogin", "获取AccesToken返回");
      try {
        // The openid and token go onto the shared Tencent instance before the profile request,
        // which takes its token from that instance. If a key is missing, the exception is only
        // printed and the profile request still runs.
        String openId = ((JSONObject) o).getString("openid");
        CydedorApp.getInstance().getTencent().setOpenId(openId);
        CydedorApp.getInstance().getTencent().setAccessToken(((JSONObject) o).getString("access_token"),
                ((JSONObject) o).getString("expires_in"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      UserInfo userInfoRequest = new UserInfo(CydedorApp.getInstance(), CydedorApp.getInstance().getTencent().getQQToken());
      userInfoRequest.getUserInfo(new LoadCallback() {
        @Override
        public void onStatus(final StatusInfo error) {
          Log.e("QQLogin", "uiError = " + error.title);
        }

        @Override
        public void onComplete() {
          Log.e("QQLogin", "取消了");
        }

        @Override
        public void onResult(final Object o) {
          Logger.infoSecond("QQLogin", "获取用户信息返回:" + o.toString());
          try {
            String nickName = ((JSONObject) o).getString("nickname");
            String imageAddress = ((JSONObject) o).getString("figureurl_qq_2");
            // The first argument is passed empty, and the openid is read back from the Tencent
            // instance set above; the login is tagged QQ.
            UserAccountManager.getInstance().thirdPartyLogin("", CydedorApp.getInstance().getTencent().getOpenId(),
                                                             "", nickName, "", "",
                                                             UserAccountManager.LoginType.QQ,
                                                             imageAddress);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * Persists every change so the next launch restores the box. The password itself is written only
   * after a successful phone login.
   */
  @OnCheckedChanged
  public void onChecked(CompoundButton buttonView, boolean isChecked) {
    PrefsCache.getDefault().putBoolean("REMENBER_CHECK", isChecked);
  }

  /**
   * Phone logins, and third-party accounts that already have a bound phone, count as complete. For
   * example, fromPage 1 opens the trade login with that code passed on, while fromPage 3 just
   * finishes back to the user fragment.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void UserInfoEvent(EventDispatch.UserProfileEvent event) {
    if (UserAccountManager.getInstance().session.getLoginType() == UserAccountManager.LoginType.PHONE ||
        !TextUtils.isEmpty(event.value.getBindPhone())) {
      if (fromPage != FROM_USERFRAGMENT) {
        Intent intent = new Intent(this, TradeLoginActivity.class);
        intent.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", fromPage);
        startActivity(intent);
        MDialogManager.dismissLoadingDialog();
        finish();
      } else {
        MDialogManager.dismissLoadingDialog();
        finish();
      }
    } else {
      // third-party account without a bound phone number
      Intent intent = new Intent(this, BindPhoneActivity.class);
      // finish is not called here, so the login screen stays under the bind screen with fromPage
      // forwarded.
      intent.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", fromPage);
      startActivity(intent);
      MDialogManager.dismissLoadingDialog();
    }
  }

  /**
   * Handles both outcomes despite its name. The toast code depends on isSuccess, and only a
   * successful PHONE login saves credentials.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginFail(final EventDispatch.OptionEvent event) {
    MDialogManager.dismissLoadingDialog();
    showMessage(new ToastManager.ToastMessage(event.value.getMessage(), event.value.isSuccess() ? 69632 : 73728));
    if (event.value.isSuccess() && TradeLoginService.getInstance().getLoginSession().getConnection().getLoginType() ==
                                    UserAccountManager.LoginType.PHONE) {
      String password = passwordEt.getText().toString();
      // After a successful phone login the number is always saved, so it is prefilled next time.
      // The password is saved only when the box is checked, and an unchecked box leaves any
      // earlier saved password untouched.
      String encryptPhone = CryptoManager.getInstance().encryptAes(phoneNumber, "!@#$%^&*()-++_`'".getBytes());
      PrefsCache.getDefault().putString("PHONE_NUB", encryptPhone);
      if (checkRemenber.isChecked()) {
        String encryptPassword = CryptoManager.getInstance().encryptAes(password, "!@#$%^&*()-++_`'".getBytes());
        PrefsCache.getDefault().putString("PASSWORD", encryptPassword);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // request codes of the QQ login result
    if (requestCode == 11101 ||
        requestCode == 10102) {
      CydedorApp.getInstance().getTencent();
      // Hands the result to the Tencent SDK with a new QqLoginListener, which then stores the
      // token and requests the profile.
      Tencent.onActivityResultData(requestCode, resultCode, intent, new QqLoginListener());
    }
  }

  /**
   * Wraps the message in a ConfigEvent and posts it; nothing is shown directly from here.
   */
  private void showMessage(ToastManager.ToastMessage toastMessage) {
    EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toastMessage));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
