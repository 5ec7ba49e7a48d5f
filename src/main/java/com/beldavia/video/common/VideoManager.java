/*
 * Wraps the AnyChat SDK for a client-side video service flow: connect, log in, enter a service
 * area, join or leave a queue, accept a call and launch the video screen. Public calls start
 * steps, and the SDK's event callbacks move the flow on, reporting each result through the shared
 * static VideoCallback. The order is loginVideo, then connect and login events, then enterBroker,
 * then queue or qryQueue, then queueLeave or the call events. Fields hold session state between
 * those callbacks, so one instance serves the whole process.
 */
package com.beldavia.video.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.beldavia.video.activity.VideoActivity;

import java.util.HashMap;
import java.util.Map;

public class VideoManager implements AnyChatBaseEvent, AnyChatObjectEvent, AnyChatVideoCallEvent {

    /**
     * Process-wide singleton; context and callback are fixed by the first getInstance call and
     * shared by every later use.
     */
    private static VideoManager instance = null;
    private static Context context;
    private static VideoCallback callback;

    private AnyChatCoreSDK sdk;

    private String userName = "666666666666666666";
    private int userId;
    private int empId;
    private int roomId;

    /**
     * Queue state read by changeQueue: 0 means not queued, 1 joined, 2 queried, -1 leaving, -2
     * left with the SDK released.
     */
    private int serveNum = 0;
    private int queueId = 0;
    private int queueState = 0;

    private boolean enteredBroker = false;
    private String empInfo = "";
    private String empNo = "";
    /**
     * Set false by loginVideo; while true, a successful connect reports failure instead of logging
     * in.
     */
    private boolean skipLogin = false;

    private String appKey = "";
    private int loginFlags = 0;
    private String clientInfo = "";

    private int deviceType = 10;

    /**
     * Later calls return the existing instance and ignore the context and callback passed in.
     */
    public static VideoManager getInstance(Context context, VideoCallback callback) {
        if (VideoManager.instance == null) {
            VideoManager.instance = new VideoManager();
            VideoManager.context = context;
            VideoManager.callback = callback;
        }
        return VideoManager.instance;
    }

    /**
     * Reuses the SDK object across logins but re-registers this instance for all three event types
     * each time.
     */
    private void initSdk() {
        Log.d("video", "初始化视频插件");
        if (sdk == null)
            sdk = AnyChatCoreSDK.getInstance(VideoManager.context);

        // Listeners are set before InitSDK so events raised during or after init reach this class.
        sdk.SetBaseEvent(this);
        sdk.SetObjectEvent(this);
        sdk.SetVideoCallEvent(this);

        sdk.InitSDK(Build.VERSION.SDK_INT, 0);
    }

    private void connectServer(String ip, int port) {
        Log.d("video", "连接视频服务器");
        sdk.Connect(ip, port);
    }

    @Override
    public void OnAnyChatConnectMessage(boolean successed) {
        Log.d("video", "服务器连接结果：" + successed);
        if (successed && !skipLogin) {
            Log.d("video", "服务器登录");
            sdk.LoginEx(userName, -1, userName, appKey, loginFlags, clientInfo, "");
            return;
        }
        callback.login(-1);
        queueState = 0;
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int roomid, int errorcode) {
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int errorcode) {
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int errorcode) {
        Log.d("tag", "登录结果：" + errorcode);
        if (errorcode == 0) {
            VideoManager.this.userId = dwUserId;
            enterBroker();
            callback.login(0);
        } else {
            callback.login(-1);
        }
    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {
        switch (dwObjectType) {
            // object type 5: queue
            case 5:
                if (dwEventType == 501) {
                    changeQueue();
                }
                break;
            case 6:
                if (dwEventType == 604) {
                    sdk.VideoCallControl(1, dwObjectId, 0, 0, 0, "");
                }
                break;
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
    }

    /**
     * Does nothing if initSdk never ran.
     */
    public void anychatRelease() {
        if (sdk != null) {
            Log.d("video", "清理anychat缓存");
            sdk.Logout();
            sdk.Release();
        }
    }

    /**
     * Reports the current queue state through callback.queue, building the map from queueState;
     * the -1 branch also ends the session.
     */
    public void changeQueue() {
        Map<String, Object> param = new HashMap<String, Object>();
        if (queueState == 0) {
            param.put("type", VideoType.QUEUE_NO);
            callback.queue(param);
        } else if (queueState == -1) {
            param.put("type", VideoType.QUEUE_LEAVE);
            callback.queue(param);
            queueState = -2;
            sdk.Logout();
            sdk.Release();
        } else if (queueState == -2) {
            // already left the queue and released the SDK
        } else {
            String name = AnyChatCoreSDK.ObjectGetStringValue(5, queueId, 8);
            int number = AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 504);
            int morder = AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 502);

            param.put("queueId", queueId);
            param.put("name", name);
            param.put("number", number);
            // Position is shown one-based: morder 2 reports 3, but an empty queue (number 0)
            // reports 0.
            param.put("morder", number == 0 ? 0 : morder + 1);
            param.put("type", VideoType.QUEUE_QUARY);
            Log.d("tag", "查询队列：" + param.toString());
            callback.queue(param);
        }
    }

    /**
     * Writes deviceType and -1 onto this user's object, then sends control 401 to area serveNum
     * with userName as its string.
     */
    public void enterBroker() {
        Log.d("video", "进入营业厅");
        AnyChatCoreSDK.SetSDKOptionInt(200, 0);
        AnyChatCoreSDK.ObjectSetIntValue(8, userId, 9, deviceType);
        AnyChatCoreSDK.ObjectSetIntValue(8, userId, 10, -1);
        AnyChatCoreSDK.ObjectControl(
                4,
                serveNum,
                401,
                0,
                0,
                0,
                0,
                userName
        );
    }

    /**
     * appKey, flags and clientInfo are stored before connecting because OnAnyChatConnectMessage
     * reads them for LoginEx.
     */
    public void loginVideo(String ip, int port, String name, String number, String appKey, int loginFlags, String clientInfo, int device) {
        this.appKey = appKey;
        this.loginFlags = loginFlags;
        this.clientInfo = clientInfo;
        initSdk();
        AnyChatCoreSDK.SetSDKOptionString(300, appKey);
        this.userName = name;
        skipLogin = false;
        deviceType = device;
        // Integer.parseInt throws NumberFormatException if number is not a plain integer, before
        // any connect starts.
        serveNum = Integer.parseInt(number);
        if (enteredBroker && userId != 0) {
            enterBroker();
        } else {
            connectServer(ip, port);
        }
    }

    /**
     * Forces the query branch of changeQueue so the current queue's name, size and position are
     * reported.
     */
    public void qryQueue() {
        queueState = 2;
        this.changeQueue();
    }

    /**
     * queueId is stored here because changeQueue and the call events later address the queue by
     * it.
     */
    public void queue(int queueId) {
        Log.d("tag", "进入队列：" + queueId);
        this.queueId = queueId;
        queueState = 1;
        AnyChatCoreSDK.ObjectControl(5, queueId, 501, 0, 0, 0, 0, "");
    }

    /**
     * changeQueue then reports QUEUE_LEAVE, sets state -2, and logs out and releases the SDK, so a
     * new loginVideo is needed afterwards.
     */
    public void queueLeave() {
        Log.d("tag", "离开队列：" + this.queueId);
        AnyChatCoreSDK.ObjectControl(5, this.queueId, 502, 0, 0, 0, 0, "");
        queueState = -1;
        changeQueue();
    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        switch (dwEventType) {
            case 1:
                empId = dwUserId;
                // Keeps the last non-empty info string; later calls without one reuse it.
                if (!"".equals(userStr)) {
                    empInfo = userStr;
                }
                callback.callVideo(VideoType.CALL_EMP_AGREE);
                // Replies to the request with control 2 for the same user id.
                sdk.VideoCallControl(2, dwUserId, 0, 0, 0, "");
                break;
            case 2:
                // 100101 maps to cancel, 0 to agree, 100105 to timeout, and any other code to
                // exception.
                if (dwErrorCode == 100101) {
                    callback.callVideo(VideoType.CALL_EMP_CANCLE);
                } else if (dwErrorCode == 0) {
                    callback.callVideo(VideoType.CALL_EMP_AGREE);
                } else if (dwErrorCode == 100105) {
                    callback.callVideo(VideoType.CALL_EMP_TIMEOUT);
                } else {
                    callback.callVideo(VideoType.CALL_EMP_EXCEPTION);
                }
                break;
            case 3:
                // Sends queue control 502, as queueLeave does, before the session opens.
                AnyChatCoreSDK.ObjectControl(5, queueId, 502, 0, 0, 0, 0, "");
                empNo = AnyChatCoreSDK.ObjectGetStringValue(8, empId, 8); //员工号
                this.roomId = dwParam;
                empId = dwUserId;
                String empName = "";//员工名称
                String orgName = "";//机构名称
                String certNo = "";//证件编号
                if (!"".equals(empInfo)) {
                    // A limit of 3 keeps extra separators in the last part: "A;B;C;D" gives "A",
                    // "B" and "C;D"; fewer than three parts leaves all three names empty.
                    String[] arrEmpInfo = empInfo.split(";", 3);
                    if (arrEmpInfo.length >= 3) {
                        empName = arrEmpInfo[0];
                        orgName = arrEmpInfo[1];
                        certNo = arrEmpInfo[2];
                    }
                }
                Log.e("video", "empInfo=" + empInfo);
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("empId", dwUserId);
                intent.putExtra("roomId", roomId);
                intent.putExtra("userId", this.userId);
                intent.putExtra("userName", this.userName);
                intent.putExtra("serveNum", this.serveNum);
                intent.putExtra("userId", userId);
                // This compiles only if VideoCallback is Serializable or Parcelable, as putExtra
                // requires.
                intent.putExtra("callback", callback);

                intent.putExtra("empName", empName);
                intent.putExtra("empNo", empNo);
                intent.putExtra("orgName", orgName);
                intent.putExtra("certNo", certNo);

                // A new task is needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // The same session details are also sent to the callback as VIDEO_SESSION_START.
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("empId", empId);
                param.put("userId", userId);
                param.put("serveNum", serveNum);
                param.put("userName", userName);
                callback.video(VideoType.VIDEO_SESSION_START, param);
                break;
        }
    }
}
