/*
 * Checks a remote version descriptor against the installed version code, then reuses an already
 * downloaded APK, downloads a new one, or deletes a stale local file. Each intent's action picks
 * foreground mode, which adds toasts and dialogs and installs directly after a download, or
 * background mode. The version request and the APK download both run through OkHttp asynchronous
 * callbacks. Parsed server values are kept in fields so that later dialogs can read them. A single
 * progress notification, set up in startDownload before the download task is submitted, tracks the
 * transfer, and the finished file must pass a signature check before installation.
 */
package com.test.iAppTrade.service.android;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.test.iAppTrade.custom.view.dialog.NewAppVersionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.ThreadPoolManager;
import unnamed.ToastManager;
import unnamed.NetworkUtil;
import unnamed.NotificationHelper;
import unnamed.ValueUtils;
import unnamed.ApkUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.FormValidator;
import unnamed.ServerAddress;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateApkService extends IntentService {

    private String apkFileName = "iapptrade.apk";
    /**
     * Built once from the application's private files directory, so every check, delete, write and
     * install in this class uses the same file.
     */
    private final String apkFilePath = AppUtils.getApplication().getFilesDir().getAbsolutePath() + File.separator + apkFileName;

    private int serverVersionCode;
    private String serverVersionName;
    private String updateMessage;

    private NotificationManager notificationManager;
    /**
     * A fixed id makes each progress update replace the same notification and lets cancel remove
     * it.
     */
    private final int notificationId = 100101;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Set again for every intent; it gates toasts and the silent background download, and it
     * decides whether a finished download installs at once.
     */
    private boolean foreground = false;
    /**
     * Filled from the server's "isForce"; optBoolean yields false when the key is absent. When
     * true, the update and install dialogs are created not closeable.
     */
    private boolean forceUpdate = false;


    /**
     * Holds the last percentage posted, so updateProgress can skip chunks that do not change the
     * displayed value.
     */
    private AtomicInteger progress = new AtomicInteger(0);

    /**
     * Returns the same intent passed to startService, carrying the action that onHandleIntent
     * treats as foreground mode.
     */
    public static Intent startForeground(Context context) {
        Intent intent = new Intent(context, UpdateApkService.class);
        intent.setAction("com.cydedor.iapptrade.UPDATE_FOREGROUND");
        context.startService(intent);
        return intent;
    }

    /**
     * Any action other than the foreground one ends up in background mode, so this action only
     * needs to differ from it.
     */
    public static Intent startBackground(Context context) {
        Intent intent = new Intent(context, UpdateApkService.class);
        intent.setAction("com.cydedor.iapptrade.UPDATE_BACKGROUND");
        context.startService(intent);
        return intent;
    }

    public UpdateApkService() {
        super("UpdateApkService");
    }

    /**
     * Runs on the service's worker thread, but checkServerVersion only enqueues a request, so the
     * rest of the flow continues on OkHttp callback threads. A null intent does nothing.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            if ("com.cydedor.iapptrade.UPDATE_FOREGROUND".equals(intent.getAction())) {
                foreground = true;
            } else {
                foreground = false;
            }
            checkServerVersion();
        }
    }

    private void checkServerVersion() {
        String url = ServerAddress.of("http://203.0.113.6:49065/version.json");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // enqueue returns at once; both callbacks run later on OkHttp's threads, not on the
        // service's worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("UpdateApkService", "get server version fail", e);
                if(foreground) {
                    ToastManager.showToast("获取更新失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // getInt and getString throw JSONException when a key is missing, which lands
                    // in the catch below. Fields assigned before the failing key keep their new
                    // values.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    serverVersionCode = jsonObject.getInt("AndroidVersionCode");
                    serverVersionName =jsonObject.getString("AndroidVersionName");
                    updateMessage = jsonObject.getString("AndroidUpdateMessage");
                    forceUpdate = jsonObject.optBoolean("isForce");
                    handleServerVersion(serverVersionCode,serverVersionName,updateMessage);
                } catch (JSONException e) {
                    Logger.error("UpdateApkService", "parse Server app version fail", e);
                    if(foreground) {
                        ToastManager.showToast("获取更新失败");
                    }
                }
            }
        });
    }

    /**
     * Decides by version code only. For example, installed 12 and server 13 takes the update
     * branch, while installed 13 and server 13 deletes any leftover APK.
     */
    private void handleServerVersion(int serverVersionCode, String serverVersionName, String updateMessage) {
        int currentApkVersionCode = AppUtils.getVersionCode(this);
        Logger.info("UpdateApkService", String.format("received serverApkInfo[%d,%s],currentApkVersionCode[%d],updateMessage=%s",
                serverVersionCode, serverVersionName, currentApkVersionCode, updateMessage));

        if (currentApkVersionCode < serverVersionCode) {
            int localApkFileVersionCode = ApkUtils.getApkVersionCode(apkFilePath);
            String localApkPackageName = ApkUtils.getApkPackageName(apkFilePath);
            // A leftover file is reused only when its version code equals the server's and its
            // package matches this app. For example, a file with code 13 left from an earlier
            // download skips the transfer and goes straight to the install dialog.
            if ((localApkFileVersionCode == serverVersionCode) && (getPackageName().equals(localApkPackageName))) {
                Logger.infoSecond("UpdateApkService", String.format("local apk file version[%d] = server version[%d],so don't need to down load apk file"
                        , localApkFileVersionCode, serverVersionCode));
                installDownloadedApk(false);
                return;
            }

            NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType();
            // Only a background check on Wi-Fi downloads without asking. A foreground check, or a
            // background check on any other network, posts the dialog to the main executor,
            // because the dialog must be built on the UI thread.
            if (!foreground && networkType == NetworkUtil.NetworkType.NETWORK_WIFI) {
                ThreadPoolManager.getInstance().getScheduledExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        startDownload();
                    }
                });
            } else {
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        showNewVersionDialog(serverVersionCode, serverVersionName, updateMessage);
                    }
                });
            }
        } else {
            if (foreground) {
                ToastManager.showToast("已经是最新版本");
            }
            // When the installed app is current, any downloaded APK is no longer needed and is
            // deleted. The version name is read before the delete so the log line can still report
            // it.
            File file = new File(apkFilePath);
            String localVersion = ApkUtils.getApkVersionName(apkFilePath);
            if (file.exists()) {
                Logger.infoSecond("UpdateApkService", String.format("delete local apk file[%s] result[%s]", localVersion, file.delete()));
            }
        }
    }

    private void showNewVersionDialog(int serverVersionCode, String serverVersionName, String updateMessage) {
        // The dialog attaches to whatever activity is on top of ActivityStack. Its button
        // dismisses it and starts the download.
        final NewAppVersionDialog dialog = new NewAppVersionDialog(ActivityStack.getInstance().getTopActivity());
        Logger.info("UpdateApkService", String.format("showNewApkVersionInfoAlert [%s] [%d]", serverVersionName, serverVersionCode));
        dialog.setUpdateInfo(serverVersionCode, serverVersionName, updateMessage).setButtonText("更新")
                .setCloseable(!forceUpdate)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startDownload();
                    }
                }).show();
    }

    /**
     * Creates the notification manager and builder that updateProgress, onDownloadFailed and
     * installDownloadedApk use. If this setup throws, the error is only logged and the download
     * task is still submitted.
     */
    private void startDownload() {
        try {
            Logger.verbose("UpdateApkService", "start down load apk thread start working....");
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = NotificationHelper.createNotificationBuilder(this, "cydedor_iapptrade", "应用更新", "正在下载");
            Notification notification = notificationBuilder.build();
            notificationManager.notify(notificationId, notification);
            // Resetting to 0 lets the first non-zero percentage be posted.
            progress.getAndSet(0);
        } catch (Exception e) {
            Logger.error("UpdateApkService", "start down load apk thread fail", e);
        }

        ThreadPoolManager.getInstance().getScheduledExecutor().submit(new ApkDownloadTask(""));
    }

    // 更新进度
    private void updateProgress(long progressSize, long totalSize) {
        // Percentage of bytes received, truncated: 512000 of 2048000 gives 25. Only changed values
        // rebuild the notification, so a download posts at most about a hundred updates.
        int progressValue = (int) (((float) progressSize / totalSize) * 100);
        if (progressValue == progress.get()) {
            return;
        }
        progress.getAndSet(progressValue);
        notificationBuilder.setContentText(String.format("已下载:%d%%", progressValue));
        notificationBuilder.setProgress(100, progressValue, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Called from the download callbacks for network errors, non-200 responses, stream errors and
     * non-APK files. The manager is null only when startDownload's setup never reached its
     * assignment.
     */
    private void onDownloadFailed(Throwable e) {
        Logger.error("UpdateApkService", "onDownLoad apk file fail", e);
        if(foreground) {
            ToastManager.showToast("安装文件下载失败");
        }
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * True only after a foreground download finishes, which installs immediately. False comes from
     * reusing a local file or from a background download, and shows an install dialog on the main
     * thread.
     */
    private void installDownloadedApk(boolean isDirectInstall) {
        // 下载完成，取消通知
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        String allApkInfo = String.format("the down loaded apk file info [%s] [%s] [%d] isDirectInstall[%s]",
                ApkUtils.getApkPackageName(apkFilePath), ApkUtils.getApkVersionName(apkFilePath), ApkUtils.getApkVersionCode(apkFilePath), isDirectInstall);
        Logger.infoSecond("UpdateApkService", allApkInfo);
        NetworkUtil.getNetworkType();
        // Every install path passes through this check first. On failure a toast is shown even in
        // background mode, and the file is left in place.
        if (!FormValidator.verifyApkSignature(apkFilePath)) {
            ToastManager.showFailureToast("当前安装包有风险，请从官网重新下载安装");
            return;
        }
        if (isDirectInstall) {
            ApkUtils.installApk(apkFilePath);
        } else {
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final NewAppVersionDialog dialog = new NewAppVersionDialog(ActivityStack.getInstance().getTopActivity());
                    Logger.info("UpdateApkService", String.format("onDownloadSuccess show alert versionName[%s] versionCode[%d]", serverVersionName, serverVersionCode));
                    dialog.setUpdateInfo(serverVersionCode, serverVersionName, updateMessage).setButtonText("安装")
                            .setCloseable(!forceUpdate)
                            .setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    ApkUtils.installApk(apkFilePath);
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * An inner class, so it reads and updates the service's fields and reports through its
     * methods.
     */
    class ApkDownloadTask implements Runnable {
        String tag = ValueUtils.EMPTY;

        ApkDownloadTask(String tag) {
            this.tag = tag;
        }

        /**
         * The longer connect timeout allows a slow first connection, while read and write timeouts
         * cut off a stalled transfer after 10 seconds.
         */
        @Override
        public void run() {

            // 超时设置
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS).build();
            String targetUrl = ServerAddress.of("http://203.0.113.6:49065/iapptrade.apk?verificationCode=#");
            // Requesting identity encoding keeps the body uncompressed, so the reported content
            // length matches the bytes counted for progress.
            Request request =
                    new Request.Builder()
                            .url(targetUrl)
                            .addHeader("Accept-Encoding", "identity")
                            .build();
            Logger.infoSecond("UpdateApkService", "start to down load apk from " + targetUrl);
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onDownloadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any status other than 200 closes the body and goes through the shared
                    // failure path without touching the local file.
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        Logger.infoSecond("UpdateApkService", "down load apk fail response code " + response.code());
                        response.body().close();
                        onDownloadFailed(new IOException("down load apk fail response code " + response.code()));
                        return;
                    }
                    // Any previous file is deleted and recreated empty before streaming, so the
                    // APK is always written from its first byte.
                    File storeFile = new File(apkFilePath);
                    if (!storeFile.getParentFile().exists()) {
                        storeFile.mkdirs();
                    }
                    if (storeFile.exists()) {
                        storeFile.delete();
                    }
                    storeFile.createNewFile();

                    InputStream input = null;
                    FileOutputStream fileOutputStream = null;
                    // Progress is recomputed after each chunk of up to 1024 bytes is written.
                    byte[] buffer = new byte[1024];
                    try {
                        long progressSize = 0;
                        long totalSize = response.body().contentLength();
                        input = response.body().byteStream();
                        fileOutputStream = new FileOutputStream(storeFile);
                        int len = 0;
                        while ((len = input.read(buffer)) != -1) {
                            progressSize += len;
                            fileOutputStream.write(buffer, 0, len);
                            updateProgress(progressSize, totalSize);
                        }
                        fileOutputStream.flush();

                        // The written file must parse as an APK before install. The install mode
                        // then follows the foreground flag recorded when this intent was handled.
                        if(ApkUtils.isApkFile(apkFilePath)) {
                            installDownloadedApk(foreground);
                        }else{
                            onDownloadFailed(new IOException("下载的文件不是apk文件"));
                        }
                    } catch (IOException e) {
                        Logger.error("AboutAppActivity", "parse apk file fail", e);
                        onDownloadFailed(e);
                    } finally {
                        // Both streams are closed whether the copy succeeded or failed. A close
                        // error is only logged and does not change the download outcome.
                        try {
                            if (input != null) {
                                input.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            Logger.error("UpdateApkService", "DownLoadApkFile close http input stream fail", e);
                        }
                    }
                }
            });
        }
    }
}
