/*
 * Lets the user pick one log directory from a list and upload it, together with related files, to
 * a server as zip archives. initLogList fills the list from the subdirectories of the logger
 * directory, sorted newest first by a number parsed from each name, and a tap stores the position
 * and asks for confirmation. On confirm, confirmUpload collects files into logFiles through
 * addLogFile. startUpload then shows a loading dialog, and uploadLogFiles zips and posts each file
 * on a pool thread. The shared counter uploadedCount is reset for each batch and incremented under
 * the activity lock; it decides which response is the last, dismisses the dialog and shows the
 * server's message.
 */
package com.test.iAppTrade.ui.user.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MDialogManager;
import okhttp3.Call;
import okhttp3.Callback;
import unnamed.EventDispatch;
import okhttp3.OkHttpClient;
import unnamed.LogFile;
import unnamed.LogFileAdapter;
import unnamed.Logger;
import unnamed.TradeLoginService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import unnamed.QuoteManager;
import unnamed.ServerAddress;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadPoolManager;
import unnamed.ToastManager;
import unnamed.ZipUtils;

//日志处理
public class LogListActivity extends BaseActivity {

    /**
     * Filled in by the view binding from R.id.logcat_list; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.logcat_list)
    ListView logcatList;

    /**
     * Created only when the log directory or the market path has at least one entry; it shows
     * logNames.
     */
    private LogFileAdapter logAdapter;

    //选择的日志文件
    private ArrayList<LogFile> logFiles;
    /**
     * Directory names from the log directory, sorted newest first; list positions index into it,
     * so the tap handler and confirmUpload both read the chosen name through selectedPosition.
     */
    private ArrayList<String> logNames;

    /**
     * Only its size is checked, in confirmUpload: the tag path is added only when this list is
     * non-empty.
     */
    private ArrayList<String> pendingFiles;
    /**
     * Sent as form fields with every upload; set once per batch in uploadLogFiles before any task
     * is queued, with placeholder values when there is no session.
     */
    private String userId;
    private String brokerId;
    /**
     * Counts successful responses in the current batch; it is compared with logFiles.size() to
     * find the last one and to choose between the partial and the full failure message.
     */
    private int uploadedCount = 0;
    /**
     * Stays -1 until an item is tapped; confirmUpload reads it again later, so it must still point
     * at the confirmed row.
     */
    private int selectedPosition = -1;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_update_log;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        initLogList();
    }

    /**
     * Rebuilds the three lists, lists the subdirectories of the log directory and wires up the
     * ListView; if neither the log directory nor the market path has entries, it posts an error
     * event instead and sets no adapter.
     */
    private void initLogList() {
        logFiles = new ArrayList<>();
        logNames = new ArrayList<>();
        pendingFiles = new ArrayList<>();
        File logPathFile = new File(Logger.getLogDir());
        File[] logFiles = logPathFile.listFiles();
        File[] crashLogFiles = new File(QuoteManager.getMarketPath()).listFiles();
        // Crash files under the market path only decide whether the list is shown; they are never
        // added to logNames.
        if ((logFiles != null && logFiles.length != 0) || (crashLogFiles != null && crashLogFiles.length != 0)) {
            if (logFiles != null && logFiles.length > 0) {
                for (File file : logFiles) {
                    // Only directories become rows; plain files in the log directory are picked up
                    // later by confirmUpload through the crash-prefix match.
                    if (file.isDirectory()) {
                        logNames.add(file.getName());
                    }
                }
            }
            // Sorts in descending order because compareDates compares rhs with lhs, so a name that
            // parses to a larger number comes first; names that fail to parse give 0 and sink to
            // the end.
            Collections.sort(logNames, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareDates((String) lhs, (String) rhs);
                }

                public int compareDates(String lhs, String rhs) {
                    return parseLogDate(rhs).compareTo(parseLogDate(lhs));
                }
            });
            logAdapter = new LogFileAdapter(this, logNames);
            logcatList.setAdapter(logAdapter);
            logcatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                    // Builds the full directory path from the tapped name.
                    final String path = Logger.getLogDir() + File.separator + logNames.get(selectedPosition);
                    if (path.equals("")) {
                        ToastManager.showErrorToast("日志不存在");
                        return;
                    }
                    confirmUpload(path);
                }
            });
            return;
        }
        // Reached only when both directories are missing or empty.
        postErrorEvent(new ToastManager.ToastMessage("没有日志文件", 77824));
    }

    /**
     * Turns a name into an integer by joining fixed character ranges: for a plain name, characters
     * 0-3, 5-6 and 8-9, so "1234-56-78" gives 12345678. For names starting with "crash", the same
     * ranges are shifted past the "crash-" prefix (6-9, 11-12, 14-15). A name that is too short or
     * not numeric throws, and the catch returns 0.
     */
    private Integer parseLogDate(String date) {
        try {
            //排列坏文件
            if (date.startsWith("crash")) {
                String crashDate = date.substring(6, 10) + date.substring(11, 13) + date.substring(14, 16);
                return Integer.valueOf(crashDate);
            }
            String logDate = date.substring(0, 4) + date.substring(5, 7) + date.substring(8, 10);
            return Integer.valueOf(logDate);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The body is empty, so BlankTextEvent deliveries have no effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseMessageEvent(EventDispatch.BlankTextEvent event) {
    }


    /**
     * Only the confirm callback gathers files, so dismissing the dialog changes nothing. It clears
     * logFiles and then adds the chosen directory's entries, the tag path when pendingFiles is
     * non-empty, a matching file under the market path, and every file in the log directory whose
     * name starts with "crash-" plus the directory name. Any exception here stops the process
     * before any upload starts and shows a failure toast.
     */
    private void confirmUpload(final String path) {
        MDialogManager.showFundDialog(LogListActivity.this, "系统提示", "确定要上传这份日志吗?", null, new MDialogManager.ClickCallback() {
            @Override
            public void onClick() {
                logFiles.clear();
                try {
                    addLogFile(path, false);

                    if (pendingFiles.size() > 0) {
                        final String tagPath = Logger.getTag() + File.separator + logNames.get(selectedPosition);
                        addLogFile(tagPath, true);
                    }
                    // logVersion is the last path segment, which is the directory name shown in
                    // the row.
                    String logVersion = path.substring(path.lastIndexOf(File.separator) + 1);
                    if (logVersion.contains("-")) {
                        // A name with exactly three dash-separated parts, such as a-b-c, maps to
                        // marketPath/logfiles-a/b/a-b-c; other names skip this step.
                        String[] logOrgin = logVersion.split("-");
                        if (logOrgin.length == 3) {
                            String logMarket = QuoteManager.getMarketPath() + File.separator + "logfiles-" + logOrgin[0] + File.separator + logOrgin[1] + File.separator + logVersion;
                            Log.d("LogListActivity", logMarket);
                            File file = new File(logMarket);
                            if (file.exists()) {
                                addLogFile(logMarket, false);
                            }
                        }
                    }
                    File fileDirs = new File(Logger.getLogDir());
                    File[] files = fileDirs.listFiles();
                    if (files.length > 0) {
                        for (File logFile : files) {
                            if (logFile.isFile()) {
                                if (logFile.getName().startsWith("crash-" + logVersion)) {
                                    Log.d("LogListActivity", logFile.getAbsolutePath());
                                    addLogFile(logFile.getAbsolutePath(), false);
                                }
                            }
                        }
                    }
                    startUpload();
                } catch (Exception e) {
                    Logger.info("日志列表-LogQueue", "日志上传失败 " + e.getMessage());
                    ToastManager.showErrorToast("日志上传失败");
                }
            }
        });
    }

    /**
     * Adds a file, or each direct entry of a directory, as a LogFile carrying the selected flag;
     * the flag later chooses the "out" or "temp" private directory and the "out-" upload name. A
     * path that is neither a file nor a directory adds nothing.
     */
    private void addLogFile(String path, boolean selected) {
        Logger.info("日志列表-LogQueue", "处理fileclasses路径 " + path);
        File selectedFile = new File(path);
        if (selectedFile.isFile()) {
            LogFile logFile = new LogFile();
            logFile.setSelected(selected);
            logFile.setFile(selectedFile);
            logFiles.add(logFile);
            Logger.info("日志列表-LogQueue", "要上传的崩溃日志文件名字 " + selectedFile.getName());
        } else if (selectedFile.isDirectory()) {
            File[] files = selectedFile.listFiles();
            for (File file : files) {
                LogFile logFile = new LogFile();
                logFile.setSelected(selected);
                logFile.setFile(file);
                logFiles.add(logFile);
                Logger.info("日志列表-LogQueue", "要上传的日志文件名字 " + file.getName() + " 路径是：" + path);
            }
        }
    }

    /**
     * Stops with a toast when nothing was collected. Otherwise it shows the loading dialog,
     * schedules its dismissal after 15000 ms with a timeout toast in onTimeout, and starts the
     * uploads.
     */
    private void startUpload() {
        if (logFiles.isEmpty()) {
            ToastManager.showErrorToast("日志不存在");
            return;
        }
        MDialogManager.scheduleDismissWithCallback(MDialogManager.showLoadingDialog(this, "正在上传日志", false, false), 15000L, new MDialogManager.DismissCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onTimeout() {
                ToastManager.showErrorToast("网络超时，日志上传失败");
            }
        });
        uploadLogFiles();
    }

    /**
     * Resets uploadedCount, resolves userId and brokerId, then submits one task per LogFile to the
     * scheduled executor, so zipping and uploading may run concurrently and finish in any order.
     */
    private void uploadLogFiles() {
        // length of the file extension replaced by ".zip"
        final int extensionLength = 4;
        uploadedCount = 0;
        TradeLoginService loginManager = TradeLoginService.getInstance();
        if (loginManager != null) {
            boolean sessionReady = loginManager.isSessionReady();
            boolean sessionLoggedIn = loginManager.isSessionLoggedIn();
            // The user id needs a ready session and the broker id a logged-in one; each falls back
            // to its placeholder on its own.
            userId = sessionReady ? loginManager.getLoginSession().getUser().getUserId() : "noUserId";
            brokerId = sessionLoggedIn ? loginManager.getLoginSession().getBrokerId() : "noBrokerId";
        } else {
            userId = "noUserId";
            brokerId = "noBrokerId";
        }
        for (int i = 0; i < logFiles.size(); i++) {
            final LogFile logFile = logFiles.get(i);
            ThreadPoolManager.getInstance().getScheduledExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        File origin = logFile.getFile();
                        // The zip name drops the last extensionLength characters of the source
                        // name and adds .zip, so app.log becomes app.zip in the "out" or "temp"
                        // private directory. A name shorter than 4 characters makes substring
                        // throw, and the outer catch turns that into a failure toast.
                        final String destPath = getDir(logFile.getSelected() ? "out" : "temp", MODE_PRIVATE).getAbsolutePath() + File.separator + origin.getName().substring(0, origin.getName().length() - extensionLength) + ".zip";
                        Logger.infoSecond("日志列表-UploadLog", "临时存放压缩路径：" + destPath);
                        File destFile = new File(destPath);
                        if (!destFile.getParentFile().exists()) {
                            destFile.mkdirs();
                        }
                        // Any zip left over with the same name is replaced.
                        if (destFile.exists()) {
                            destFile.delete();
                        }
                        destFile.createNewFile();
                        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destPath));
                        // If zipping throws, the finally block still closes the stream and deletes
                        // the partial zip, and the exception then reaches the outer catch.
                        boolean zipped = false;
                        try {
                            ZipUtils.zipFile(origin.getAbsolutePath(), out);
                            out.finish();
                            zipped = true;
                        } finally {
                            out.close();
                            if (!zipped) {
                                destFile.delete();
                            }
                        }
                        final File file = new File(destPath);
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Selected files are sent under an "out-" prefixed name; all others keep
                        // the zip's name.
                        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("userId", userId)
                                .addFormDataPart("brokerId", brokerId)
                                .addFormDataPart("file", logFile.getSelected() ? ("out-" + file.getName()) : file.getName(), body)
                                .build();
                        Request request = new Request.Builder()
                                .url(ServerAddress.of("http://203.0.113.6:49061/uploadLog"))
                                .post(requestBody)
                                .build();
                        // Builds a new client for each file, with a 5 s connect timeout and a 10 s
                        // write timeout; the read timeout keeps the OkHttp default.
                        OkHttpClient httpClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(10, TimeUnit.SECONDS)
                                .build();
                        Call call = httpClient.newCall(request);
                        // enqueue runs these callbacks on OkHttp threads, which is why the dialog
                        // is dismissed through dismissLoadingDialog.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                dismissLoadingDialog();
                                Logger.error("日志列表-UploadLog", "upload log file onFailure", e);
                                file.delete();
                                ToastManager.showErrorToast(uploadedCount > 0 ? "部分日志上传失败!" : "日志上传失败!");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // A non-2xx response is closed and handled as a failure, which
                                // also deletes the zip.
                                if (!response.isSuccessful()) {
                                    response.close();
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                    return;
                                }
                                String json = response.body().string();
                                Logger.infoSecond("日志列表-UploadLog", String.format("server response message:%s", json));
                                Logger.infoSecond("日志列表-UploadLog", "uploadFile上传成功 " + file.getName());
                                final boolean allDone;
                                // The increment and the comparison share the activity lock, so two
                                // responses arriving together cannot both miss or both hit the
                                // final count; with 3 files, only the response that raises the
                                // count from 2 to 3 sees allDone.
                                synchronized (LogListActivity.this) {
                                    allDone = ++uploadedCount == logFiles.size();
                                }
                                if (allDone) {
                                    dismissLoadingDialog();
                                    // Only the last response's "msg" field is shown; if the body
                                    // lacks it, the stack trace is just printed.
                                    try {
                                        JSONObject objectMsg = new JSONObject(json);
                                        ToastManager.showSuccessToast(objectMsg.getString("msg"));
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                // Removes the temporary zip once its successful response has been
                                // handled.
                                file.delete();
                            }
                        });
                    } catch (Exception e) {
                        // Catches zip, file and request-building errors for this file only; the
                        // tasks for other files carry on.
                        Logger.error("日志列表-UploadLog", "upload log file fail", e);
                        ToastManager.showErrorToast("日志上传失败!");
                        dismissLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * Posts the dismissal to the main executor because callers run on pool or network threads.
     */
    private void dismissLoadingDialog() {
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MDialogManager.dismissLoadingDialog();
            }
        });
    }

    private void postErrorEvent(ToastManager.ToastMessage message) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(message));
    }
}
