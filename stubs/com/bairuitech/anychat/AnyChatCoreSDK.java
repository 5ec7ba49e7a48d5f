/* Stand-in for the AnyChat video SDK (com.bairuitech.anychat, a vendor SDK not served here): keeps only the members the project calls; it connects, logs in and enters rooms locally, with no media. */
package com.bairuitech.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * The AnyChat core. Connect, Login/LoginEx and EnterRoom succeed locally and answer through the
 * base event on the main thread; the local user (-1 or the login id) is the only one in a room.
 * Camera and microphone switches are kept as state; no media flows.
 */
public class AnyChatCoreSDK {
    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();
    public AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();
    public AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();

    private static AnyChatCoreSDK instance;
    private static final Map<Integer, Integer> intOptions = new HashMap<>();
    private static final Map<Integer, String> stringOptions = new HashMap<>();
    private static final Map<String, Integer> objectInts = new HashMap<>();
    private static final Map<String, String> objectStrings = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent baseEvent;
    /**
     * This and the four listeners below are only stored and never called here; of the base events,
     * only connect, login, enter room and online user are ever sent.
     */
    private AnyChatObjectEvent objectEvent;
    private AnyChatVideoCallEvent videoCallEvent;
    private AnyChatTextMsgEvent textMsgEvent;
    private AnyChatTransDataEvent transDataEvent;
    private AnyChatStateChgEvent stateChgEvent;
    private boolean connected;
    private int selfUserId;
    private int roomId = -1;
    private final Map<Integer, Integer> cameraStates = new HashMap<>();
    private final Map<Integer, Boolean> speakStates = new HashMap<>();
    private String curVideoCapture;

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (instance == null) instance = new AnyChatCoreSDK();
        return instance;
    }

    public static int GetSDKOptionInt(int optName) {
        Integer v = intOptions.get(optName);
        return v == null ? 0 : v;
    }

    public static int SetSDKOptionInt(int optName, int optValue) {
        intOptions.put(optName, optValue);
        return 0;
    }

    public static int SetSDKOptionString(int optName, String optValue) {
        stringOptions.put(optName, optValue);
        return 0;
    }

    public static int ObjectControl(int dwObjectType, int dwObjectId, int dwCtrlCode, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {
        return 0;
    }

    public static int ObjectGetIntValue(int dwObjectType, int dwObjectId, int dwInfoName) {
        Integer v = objectInts.get(dwObjectType + ":" + dwObjectId + ":" + dwInfoName);
        return v == null ? 0 : v;
    }

    public static String ObjectGetStringValue(int dwObjectType, int dwObjectId, int dwInfoName) {
        String v = objectStrings.get(dwObjectType + ":" + dwObjectId + ":" + dwInfoName);
        return v == null ? "" : v;
    }

    public static int ObjectSetIntValue(int dwObjectType, int dwObjectId, int dwInfoName, int value) {
        objectInts.put(dwObjectType + ":" + dwObjectId + ":" + dwInfoName, value);
        return 0;
    }

    public void SetBaseEvent(AnyChatBaseEvent e) { baseEvent = e; }

    public void SetObjectEvent(AnyChatObjectEvent e) { objectEvent = e; }

    public void SetVideoCallEvent(AnyChatVideoCallEvent e) { videoCallEvent = e; }

    public void SetTextMessageEvent(AnyChatTextMsgEvent e) { textMsgEvent = e; }

    public void SetTransDataEvent(AnyChatTransDataEvent e) { transDataEvent = e; }

    public void SetStateChgEvent(AnyChatStateChgEvent e) { stateChgEvent = e; }

    public int InitSDK(int osVersion, int flags) {
        return 0;
    }

    /**
     * serverAddr and port are ignored and no server is reached, so the connect callback always
     * reports success.
     */
    public int Connect(String serverAddr, int port) {
        connected = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (baseEvent != null) baseEvent.OnAnyChatConnectMessage(true);
            }
        });
        return 0;
    }

    public int Login(String userName, String password) {
        // The id comes from a hash of the name rather than from a server, and the password is
        // ignored: "abc" hashes to 96354, which gives the id 96355.
        return loginAs(Math.abs(userName == null ? 0 : userName.hashCode()) % 100000 + 1);
    }

    public int LoginEx(String nickName, int userId, String strUserId, String appId, int timestamp, String sigStr, String strParam) {
        return loginAs(userId > 0 ? userId : Math.abs(strUserId == null ? 0 : strUserId.hashCode()) % 100000 + 1);
    }

    private int loginAs(final int userId) {
        selfUserId = userId;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Logging in before Connect reports a nonzero error code, yet selfUserId is
                // already set to the requested id.
                if (baseEvent != null) baseEvent.OnAnyChatLoginMessage(userId, connected ? 0 : 100);
            }
        });
        return 0;
    }

    public int Logout() {
        roomId = -1;
        selfUserId = 0;
        return 0;
    }

    public int EnterRoom(final int room, String password) {
        roomId = room;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (baseEvent != null) {
                    baseEvent.OnAnyChatEnterRoomMessage(room, 0);
                    baseEvent.OnAnyChatOnlineUserMessage(1, room);
                }
            }
        });
        return 0;
    }

    public int LeaveRoom(int room) {
        roomId = -1;
        return 0;
    }

    public void Release() {
        connected = false;
        roomId = -1;
    }

    public int UserCameraControl(int userId, int open) {
        cameraStates.put(userId, open == 1 ? 2 : 0);
        return 0;
    }

    public int UserSpeakControl(int userId, int open) {
        speakStates.put(userId, open == 1);
        return 0;
    }

    public int VideoCallControl(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String szUserStr) {
        return 0;
    }

    public String[] EnumVideoCapture() {
        int n = mCameraHelper.GetCameraNumber();
        String[] devices = new String[n];
        for (int i = 0; i < n; i++) devices[i] = "Camera " + i;
        return devices;
    }

    public int SelectVideoCapture(String captureName) {
        curVideoCapture = captureName;
        return 0;
    }

    public String GetCurVideoCapture() {
        return curVideoCapture == null ? "" : curVideoCapture;
    }

    /** 2 while the user's camera is open, else 0. */
    public int GetCameraState(int userId) {
        Integer state = cameraStates.get(userId);
        return state == null ? 0 : state;
    }

    public int GetUserVideoWidth(int userId) {
        // This is a fixed 320 by 240 while the camera is marked open, whereas the real SDK reports
        // the size of the video it actually receives.
        return GetCameraState(userId) == 2 ? 320 : 0;
    }

    public int GetUserVideoHeight(int userId) {
        return GetCameraState(userId) == 2 ? 240 : 0;
    }

    public int SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
        return 0;
    }

    public int SendTextMessage(int userId, int secret, String message) {
        return 0;
    }
}
