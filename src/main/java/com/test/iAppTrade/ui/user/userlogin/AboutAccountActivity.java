/*
 * Shows the signed-in account's avatar, masked user name and, for phone logins only, a password
 * row, and lets the user change the avatar, open the name or password editor, or log out. Changing
 * the avatar first requests the storage permissions, falling back to the app settings page on
 * denial. PhotoTaker then hands a file path to onSuccess, which passes it to uploadAvatar, and
 * that method posts the file as a multipart form with OkHttp. Results come back as event-bus
 * events: UserProfileEvent re-runs refreshAccountRows and LogoutEvent closes the screen. Toasts
 * are sent as ConfigEvent messages through postMessage.
 */
package com.test.iAppTrade.ui.user.userlogin;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.request.LogoutUpdate;
import com.test.iAppTrade.module.packets.response.UserProfileUpdate;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import unnamed.EventDispatch;
import unnamed.FileUtils;
import okhttp3.OkHttpClient;
import unnamed.LoginServerConnection;
import unnamed.Logger;
import unnamed.MDialogManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.qw.soul.permission.callbacks.CheckRequestPermissionsListener;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import unnamed.PermissionUtils;
import unnamed.PhotoCallback;
import unnamed.PhotoTaker;
import unnamed.PrefsCache;
import com.tencent.tauth.Tencent;
import unnamed.RegexValidator;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import unnamed.ToastManager;
import unnamed.UserAccountManager;
import unnamed.ValueUtils;

public class AboutAccountActivity extends BaseActivity implements PhotoCallback {

    private static final String TAG = "AboutAccountActivity";

    /**
     * Both storage permissions are requested together before taking a photo, and checked again on
     * return from the settings page.
     */
    private static String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.user_photo_item)
    LinearLayout userPhotoItem;
    @BindView(R.id.user_photo_image)
    ImageView userPhotoImg;
    @BindView(R.id.user_name_item)
    LinearLayout userNameItem;
    @BindView(R.id.user_name_item_tx)
    TextView userNameTx;
    @BindView(R.id.password_modify_item)
    LinearLayout modifyPasswordItem;
    @BindView(R.id.check_user_image_view)
    LinearLayout checkUserImageView;
    @BindView(R.id.check_user_image)
    ImageView checkUserImage;
    /**
     * Created in onActivityCreate. It reports through this activity's onSuccess and onFail, and it
     * needs onActivityResult forwarded to it for every request code except 3.
     */
    private PhotoTaker imagePicker;

    /**
     * Name passed to the name editor. refreshAccountRows sets it in both of its branches, so after
     * onActivityCreate it holds either the real user name or the placeholder.
     */
    private String accountName;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Fills the rows and fixes accountName before any click can open an editor with it.
        refreshAccountRows();
        // The check-image panel starts hidden, and is hidden again on an unselected_image click
        // and before each upload.
        checkUserImageView.setVisibility(View.GONE);
        imagePicker = new PhotoTaker(this, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseMessageEvent(EventDispatch.BlankTextEvent event) {

    }

    @OnClick({R.id.user_photo_item, R.id.user_name_item, R.id.password_modify_item,
            R.id.selected_image, R.id.unselected_image,
            R.id.user_logout_bt})
    public void onClick(View view) {
        // Any other bound id, such as selected_image, reaches default and has no effect.
        switch (view.getId()) {
            case R.id.user_photo_item:

                changeAvatar();
                break;
            case R.id.user_name_item:
                openNameEditor();
                break;
            case R.id.password_modify_item:
                openPasswordEditor();
                break;
            case R.id.unselected_image:
                hideCheckImage();
                break;
            case R.id.user_logout_bt:
                requestLogout();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(EventDispatch.LogoutEvent event) {
        onLogoutUpdate(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserInfoEvent(EventDispatch.UserProfileEvent event) {
        onUserProfileUpdate(event.value);
    }

    private void onLogoutUpdate(LogoutUpdate update) {

        // A msg of 0 is the only value that ends the QQ session, shows the goodbye toast and
        // closes the screen; other values leave the screen as it is.
        if (update.getMsg() == 0) {
            // 退出 qq 登录
            Tencent mQQAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            // logout is called only for a live session, so a phone login goes straight on to the
            // toast.
            if (mQQAuth.isSessionValid()) {
                mQQAuth.logout(getApplicationContext());
            }
            postMessage(new ToastManager.ToastMessage("您已退出!", 69632));
            finish();
        }
    }

    private void onUserProfileUpdate(UserProfileUpdate update) {

        // Refreshes only when the update carries no error. This is how a finished avatar upload,
        // which calls requestUserInfo, brings the new picture on screen.
        if (update.getErr() == null) {
            refreshAccountRows();
        }
    }

    private void changeAvatar() {


        // Only phone-number accounts may change the avatar; third-party logins get a toast
        // instead.
        if (PrefsCache.getDefault().getLoginType("LOGIN_TYPE") == UserAccountManager.LoginType.PHONE) {

            // On grant the photo flow starts at once. On denial the loop below chooses between a
            // plain toast and an offer to open the app settings.
            SoulPermission.getInstance().request(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
                @Override
                public void onGranted(Permission[] results) {
                    imagePicker.takePhoto();
                }

                @Override
                public void onDenied(Permission[] results) {

                    // The first permission found not granted shows the settings dialog and breaks
                    // out, so at most one dialog appears per denial. Granted entries met before it
                    // each post a toast.
                    for (Permission result : results) {

                        if (!result.isGranted()) {
                            Logger.infoSecond("更换头像权限申请", "不再询问：" + result.getPermission());
                            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getString(R.string.msg_request_permission_change_avatar), 77824)));
                            MDialogManager.showFundDialogCancelable(AboutAccountActivity.this, "系统提示", "是否跳转设置页面?",
                                    new MDialogManager.ClickCallback() {
                                        @Override
                                        public void onClick() {
                                            // cancel
                                        }
                                    }, new MDialogManager.ClickCallback() {
                                        @Override
                                        public void onClick() {
                                            // confirm
                                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            // Request code 3 routes the return through
                                            // onActivityResult, which re-checks the permissions
                                            // instead of handing the result to imagePicker.
                                            startActivityForResult(intent, 3);
                                        }
                                    }, false);
                            break;
                        } else {
                            Logger.infoSecond("更换头像权限申请", "拒绝了" + result.getPermission());
                            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getString(R.string.msg_request_permission_change_avatar), 77824)));
                        }
                    }
                }
            });

        } else {
            postMessage(new ToastManager.ToastMessage("尚未开放三方账户头像修改!", 77824));
        }
    }

    private void openNameEditor() {
        Intent intent;
        intent = new Intent(this, ModifyPasswordActivity.class);
        // Both editors are the same activity and this extra picks the mode. Only the name mode
        // also receives the current accountName.
        intent.putExtra("ACTIVITY_ACCOUNT_OR_PASSWORD", ModifyPasswordActivity.TYPE_ACCOUNT);
        intent.putExtra("ACTIVITY_ACCOUNT_NAME", accountName);
        startActivity(intent);
    }

    private void openPasswordEditor() {
        Intent intent;
        intent = new Intent(this, ModifyPasswordActivity.class);
        intent.putExtra("ACTIVITY_ACCOUNT_OR_PASSWORD", ModifyPasswordActivity.TYPE_PASSWORD);
        startActivity(intent);

    }

    /**
     * 退出登录
     */
    private void requestLogout() {
        // Only asks the account manager to log out. The screen closes later, in onLogoutUpdate,
        // when the LogoutEvent arrives with msg 0.
        UserAccountManager.getInstance().logout();
    }

    private void refreshAccountRows() {
        // The password row is shown only for phone logins, matching the avatar rule in
        // changeAvatar.
        if (PrefsCache.getDefault().getLoginType("LOGIN_TYPE") != UserAccountManager.LoginType.PHONE) {
            modifyPasswordItem.setVisibility(View.GONE);
        } else {
            modifyPasswordItem.setVisibility(View.VISIBLE);
        }
        if (UserAccountManager.getInstance() != null && UserAccountManager.getInstance().getUserName() != null) {
            accountName = UserAccountManager.getInstance().getUserName();
            // Phone numbers keep their first three and last four digits, so 12345678901 is shown
            // as 123****8901; accountName itself stays unmasked for the editor.
            if (RegexValidator.isPhoneNumber(UserAccountManager.getInstance().getUserName())) {
                // 隐藏手机号中间四位
                userNameTx.setText(accountName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else
                userNameTx.setText(accountName);
        } else {
            accountName = "示例用户";
            userNameTx.setText("示例用户");
        }
        if (UserAccountManager.getInstance() != null && UserAccountManager.getInstance().getUserImg() != null) {

            // A fresh timestamp used as the Glide signature gives each refresh a new cache key, so
            // an avatar replaced at the same URL is fetched again instead of being served from
            // Glide's cache.
            PrefsCache.getDefault().putString("MODIFY_USER_IMAGE_FLAG", String.valueOf(System.currentTimeMillis()));
            Glide.with(this)
                    .load(UserAccountManager.getInstance().getUserImg())
                    .apply(RequestOptions.signatureOf(new ObjectKey(PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"))))
                    .into(userPhotoImg);
            Logger.verbose("图片", "签名信息 " + PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"));
        } else {
            // With no image URL the default head is set as the background; the image drawable is
            // not cleared.
            userPhotoImg.setBackgroundResource(R.drawable.head_white_default);
        }
    }

    private void uploadAvatar(final String filePath) {
        // The token is read before the file checks, but a null token is only reported after them,
        // together with the other missing values.
        final String token = UserAccountManager.getInstance().getToken();
        final File file = new File(filePath);
        // Missing or empty files are rejected here with a direct failure toast, before any network
        // work starts.
        if (!file.exists()) {
            ToastManager.showFailureToast("图片文件不存在");
            return;
        }
        if (file.length() == 0) {
            ToastManager.showFailureToast("图片文件大小为0");
            return;
        }
        final String path = file.getPath();
        final String url = LoginServerConnection.getUserImageUrl();

        if (token == null || path == null || url == null) {
            postMessage(new ToastManager.ToastMessage("信息获取有误,上传失败!", 73728));
            return;
        }
        checkUserImageView.setVisibility(View.GONE);

        // Same signature key that refreshAccountRows writes, refreshed before the upload.
        PrefsCache.getDefault().putString("MODIFY_USER_IMAGE_FLAG", String.valueOf(System.currentTimeMillis()));
        Logger.verbose("图片", "签名信息 " + PrefsCache.getDefault().getString("MODIFY_USER_IMAGE_FLAG", "default"));

        // The file part is labelled image/png whatever its real format. The server receives the
        // token and the file in one multipart form, under the part names token and upload.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        Logger.logError("头像上传", String.format("开始上传是文件长度%d", file.length()));
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("upload", file.getName(), fileBody)
                .build();

        final Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callbacks run on OkHttp's dispatcher threads, not the main thread. They
                // report only through postMessage and requestUserInfo and touch no views.
                client.newCall(request).enqueue(new Callback() {

                    @Override

                    public void onResponse(Call call, Response response) throws IOException {

                        final String str = response.body().string();

                        try {


                            JSONObject reply = new JSONObject(str);
                            // An empty "msg" means success; any other text is shown as the failure
                            // toast. A missing "msg" key throws JSONException, which posts the
                            // failure toast and still refreshes the profile.
                            if (reply.getString("msg").isEmpty())
                                postMessage(new ToastManager.ToastMessage("头像上传成功", 69632));
                            else
                                postMessage(new ToastManager.ToastMessage(reply.getString("msg"), 73728));
                            UserAccountManager.getInstance().requestUserInfo();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            postMessage(new ToastManager.ToastMessage("上传头像失败!", 73728));
                            UserAccountManager.getInstance().requestUserInfo();
                        }
                        // The uploaded file is deleted after both success and failure. For a
                        // type-1005 result that is the picker's own file; for any other type it is
                        // only the temp copy made in onSuccess.
                        deleteLocalFile(filePath);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.error("头像上传", "上传头像失败", e);

                        postMessage(new ToastManager.ToastMessage("上传头像失败!", 73728));

                        deleteLocalFile(filePath);
                    }
                });
            }
        }).start();
    }

    private void hideCheckImage() {
        checkUserImageView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the return from the app settings page opened in changeAvatar.
        if (requestCode == 3) {
            // On return from settings the permissions are checked first. The request runs again
            // only if they are now held, and its grant branch starts the photo flow.
            if (PermissionUtils.hasPermissions(AboutAccountActivity.this, PERMISSIONS)) {
                SoulPermission.getInstance().request(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
                    @Override
                    public void onGranted(Permission[] results) {
                        imagePicker.takePhoto();
                    }

                    @Override
                    public void onDenied(Permission[] results) {
                        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getString(R.string.msg_request_permission_change_avatar), 77824)));
                    }
                });
            } else {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(getString(R.string.msg_request_permission_change_avatar), 77824)));
            }
        } else {
            // All other request codes belong to the photo picker and are forwarded so that it can
            // call onSuccess or onFail.
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void deleteLocalFile(String filePath) {
        // Blank paths and files that are already gone are skipped, so a second call for the same
        // path does nothing.
        if (!ValueUtils.isBlank(filePath)) {
            File tempFile = new File(filePath);

            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    private void postMessage(ToastManager.ToastMessage toastMessage) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toastMessage));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSuccess(String path, int type) {
        // Type 1005 paths are uploaded as they are. Any other path is first copied to
        // sampleapp/temp on external storage under the source file's name, and that copy is
        // uploaded and later deleted, leaving the picked original in place.
        if (type == 1005) {
            Logger.info("crop pic", "裁剪返回路径 " + path);
            uploadAvatar(path);
        } else {
            Logger.verbose("AboutActivity", "选择图片路径 = " + path);

            File srcFile = new File(path);

            String destPath = Environment.getExternalStorageDirectory().getPath() + File.separator +
                    "sampleapp/temp/" + srcFile.getName();

            FileUtils.copyFile(srcFile, destPath);

            uploadAvatar(destPath);
        }
    }

    @Override
    public void onFail(String reason, int stateCode) {
        // Picker failures are shown directly with a failure toast, not through the event bus used
        // elsewhere.
        ToastManager.showFailureToast(reason);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_about_account;
    }
}
