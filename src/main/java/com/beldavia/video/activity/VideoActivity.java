/*
 * Runs the customer side of a video session through the AnyChat SDK. onCreate reads the call
 * details from the intent, registers this activity for SDK events, prepares the local camera
 * surface and the remote display, then enters the room. A successful enter-room event opens the
 * camera and microphone for both the local user and the employee. Session outcomes go to an
 * optional VideoCallback passed in the intent, or become a toast when none was given. The back key
 * asks for confirmation before finishing, and onDestroy sends a hang-up notice, closes media,
 * leaves the room, logs out and releases the SDK.
 */
package com.beldavia.video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.beldavia.video.R;
import com.beldavia.video.common.VideoCallback;
import com.beldavia.video.common.VideoConfig;
import com.beldavia.video.common.VideoType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoActivity extends Activity implements View.OnClickListener, AnyChatBaseEvent, AnyChatObjectEvent, AnyChatTextMsgEvent, AnyChatVideoCallEvent {

    private final String TAG = VideoActivity.class.getSimpleName();
    /**
     * SDK
     **/
    private AnyChatCoreSDK sdk;

    /**
     * 本地视频显示
     **/
    private SurfaceView localSurface;

    /**
     * 对方视频显示
     **/
    private SurfaceView remoteSurface;

    /**
     * 切换摄像头按钮
     **/
    private ImageButton switchButton;

    /**
     * SDK user id of the remote party: its camera and microphone are opened and closed along with
     * the local ones, its video is bound to the remote surface, and call-end events are matched
     * against it.
     */
    private int empId;
    private String userName;
    private int userId;
    private int roomId;
    /**
     * Target id passed to ObjectControl in onDestroy together with userName.
     */
    private int serveNum;
    VideoCallback callback;

    /**
     * Set only when the user confirms exit in the back-key dialog; a later call-end event then
     * finishes without reporting VIDEO_SESSION_END.
     */
    private boolean userExit;

    /**
     * Display slot returned by bindVideo and handed to SetVideoUser to route the employee's stream
     * to it.
     */
    int videoIndex = 0;

    /**
     * The setup calls at the end of this method run in a fixed order: initSdk obtains the SDK that
     * initCamera and initRemote use, and EnterRoom comes last so the listeners and surfaces are in
     * place before the enter-room result arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video);
        userExit = false;

        this.localSurface = (SurfaceView) this.findViewById(R.id.bScreen);
        this.remoteSurface = (SurfaceView) this.findViewById(R.id.lScreen);
        // Both screens are SurfaceViews; placing the remote one on top keeps it visible over the
        // local preview where they overlap.
        this.remoteSurface.setZOrderOnTop(true);

        this.switchButton = (ImageButton) this.findViewById(R.id.switchVideo);
        TextView userNameView = (TextView) this.findViewById(R.id.user_name);
        TextView employeeName = (TextView) this.findViewById(R.id.emp_name);
        TextView employeeNo = (TextView) this.findViewById(R.id.emp_no);
        TextView certNo = (TextView) this.findViewById(R.id.cert_no);
        TextView endTip = (TextView) this.findViewById(R.id.end_tip);
        //设置按钮监听
        this.localSurface.setOnClickListener(this);
        this.switchButton.setOnClickListener(this);
        // The switch button starts hidden and is toggled by tapping the local preview in onClick.
        this.switchButton.setVisibility(View.GONE);

        //获取intent的数据
        empId = getIntent().getIntExtra("empId", 0);
        userId = getIntent().getIntExtra("userId", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        this.userName = getIntent().getStringExtra("userName");
        String empName = getIntent().getStringExtra("empName");
        String empNo = getIntent().getStringExtra("empNo");
        String orgName = getIntent().getStringExtra("orgName");
        String empCertNo = getIntent().getStringExtra("certNo");
        serveNum = getIntent().getIntExtra("serveNum", 0);

        Log.d("tag", "开始视频  客服：" + empName + "   房间号：" + roomId + "  用户：" + this.userName);

        userNameView.setText(orgName + "  欢迎您\n");
        employeeName.setText(("客服：" + empName));
        employeeNo.setText(("工号：" + empNo));
        certNo.setText(("执行编号：" + empCertNo));
        endTip.setText("\n很高兴为您服务");
        Serializable serializable = getIntent().getSerializableExtra("callback");
        // instanceof is false for null or for another type, leaving callback null and routing
        // outcomes to toasts.
        if (serializable instanceof VideoCallback) {
            this.callback = (VideoCallback) serializable;
        }
        //初始化sdk
        this.initSdk();

        //初始化摄像头
        this.initCamera();
        //初始化对方视频界面
        this.initRemote();
        // 进入房间
        sdk.EnterRoom(roomId, "");
    }

    /**
     * 初始化sdk
     */
    private void initSdk() {
        // The SDK instance is obtained only while the field is null, but the listeners are
        // registered on every call.
        if (sdk == null) {
            sdk = AnyChatCoreSDK.getInstance(this);
        }
        //设置监听器
        sdk.SetBaseEvent(this);
        sdk.SetVideoCallEvent(this);
        sdk.SetObjectEvent(this);

        // These calls use the application context; initCamera later sets both helpers again with
        // the activity itself.
        sdk.mSensorHelper.InitSensor(getApplicationContext());
        AnyChatCoreSDK.mCameraHelper.SetContext(getApplicationContext());

        //设置默认参数
        VideoConfig.setVideoConfig();
    }

    /**
     * 打开视频
     */
    public void openScreen() {
        // -1 addresses the local user, so this turns on the user's own camera and microphone, then
        // requests the employee's.
        sdk.UserCameraControl(-1, 1);
        sdk.UserSpeakControl(-1, 1);
        sdk.UserCameraControl(empId, 1);
        sdk.UserSpeakControl(empId, 1);
    }

    /**
     * 切换摄像头
     */
    @SuppressLint("ResourceType")
    public void switchVideo() {
        // 选项95为本地视频采集驱动，3为Android SDK驱动
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // With the Android SDK driver the helper switches cameras itself. Otherwise the first
            // enumerated device whose name differs from the current one is chosen: devices [A, B]
            // with A current picks B, and a single device leaves things unchanged.
            AnyChatCoreSDK.mCameraHelper.SwitchCamera();
        } else {
            String[] devices = sdk.EnumVideoCapture();
            String curDevice = sdk.GetCurVideoCapture();
            for (int i = 0; i < devices.length; i++) {
                if (!curDevice.equals(devices[i])) {
                    // The local camera is closed before the capture device changes and reopened
                    // afterwards, so the stream restarts on the new device.
                    sdk.UserCameraControl(-1, 0);
                    sdk.SelectVideoCapture(devices[i]);
                    sdk.UserCameraControl(-1, 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bScreen) {

            switchButton.setVisibility(switchButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        } else if (v.getId() == R.id.switchVideo) {
            //切换摄像头
            this.switchVideo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("是否退出视频");

            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is set before finish so that OnAnyChatVideoCallEvent skips its
                    // callback if an end event arrives afterwards.
                    userExit = true;
                    VideoActivity.this.finish();
                }
            });
            builder.setNegativeButton("否", null);
            builder.show();
        }
        // Returns false for every key, including the back key after the dialog is shown.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

    }

    /**
     * 进入房间
     *
     * @param dwRoomId
     * @param dwErrorCode
     */
    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        // Any nonzero error ends the session with status 2 (or a toast when there is no callback),
        // finishes and returns, so media is never opened.
        if (dwErrorCode != 0) {
            if (callback == null) {
                Toast.makeText(VideoActivity.this, "视频结束", Toast.LENGTH_LONG).show();
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("empId", this.empId);
                map.put("userId", this.userId);
                map.put("status", 2);
                callback.video(VideoType.VIDEO_SESSION_END, map);
            }
            this.finish();
            return;
        }
        // On success the room id is reported before the camera and microphone are opened.
        if (callback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", this.roomId);
            callback.video(VideoType.VIDEO_ENTER_ROOM, map);
        }
        this.openScreen();

    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {

    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

    }


    /**
     * 监听消息
     *
     * @param nEventType
     * @param iParamType
     * @param iParamValue
     * @param iErrorCode
     * @param nTipsCode
     * @param strParam
     */
    @Override
    public void OnAnyChatVideoCallEvent(int nEventType, int iParamType, int iParamValue, int iErrorCode, int nTipsCode, String strParam) {
        Map<String, Object> map;
        // 4为视频呼叫结束事件
        if (nEventType == 4) {
            // iParamType carries a user id here; only an end from the employee is reported, but
            // the activity finishes for every end event.
            if (iParamType == this.empId) {
                if (callback == null) {
                    Toast.makeText(VideoActivity.this, "视频结束", Toast.LENGTH_LONG).show();
                } else {
                    map = new HashMap<>();
                    map.put("empId", this.empId);
                    map.put("userId", this.userId);
                    // Status is 2 for any error and the tips code otherwise; for example, error 0
                    // with tips 1 gives status 1.
                    map.put("status", iErrorCode != 0 ? 2 : nTipsCode);
                    if (!this.userExit) {
                        callback.video(VideoType.VIDEO_SESSION_END, map);
                    }
                }
            }
            this.finish();
        }
    }

    @Override
    public void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId, boolean bSecret, String message) {
        // 远程视频开关消息，不做处理
        if ("RemoteVideoOpening".equals(message)) {
        } else if ("RemoteVideoCloseing".equals(message)) {
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {

    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {

    }

    /**
     * 关闭视频
     */
    private void closeVideo() {
        Log.d("video", "关闭视频");
        //结束视频呼叫
        sdk.VideoCallControl(4, userId, 0, 0, 0, "");
        sdk.UserCameraControl(-1, 0);
        sdk.UserSpeakControl(-1, 0);
        sdk.UserCameraControl(empId, 0);
        sdk.UserSpeakControl(empId, 0);
    }

    /**
     * 打开自己画面
     */
    @SuppressLint({"ResourceType", "LocalSuppress"})
    public void initCamera() {
        // Replaces the application context set in initSdk with this activity for the sensor and
        // camera helpers.
        sdk.mSensorHelper.InitSensor(this);
        AnyChatCoreSDK.mCameraHelper.SetContext(this);
        //启动surface
        this.localSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The camera helper is registered as the local surface's callback, so it is notified as
        // that surface is created, changed and destroyed.
        this.localSurface.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);

        // 选项95为本地视频采集驱动，3为Android SDK驱动
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // Index 1 is chosen only when more than one camera exists; with a single camera the
            // default stays.
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                //打开前置摄像头
                AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(1);
            }
        } else {
            String[] cameraArr = sdk.EnumVideoCapture();
            // Without the Android SDK driver, the first device name containing "Front" is
            // selected; nothing changes when there are fewer than two devices or no name matches.
            if (cameraArr != null && cameraArr.length > 1) {
                for (int i = 0; i < cameraArr.length; i++) {
                    String camera = cameraArr[i];
                    //前置摄像头
                    if (camera.indexOf("Front") >= 0) {
                        sdk.SelectVideoCapture(camera);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 打开对方画面
     */
    public void initRemote() {
        // 选项83为视频显示驱动，5为Android SDK驱动
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            // Only the Android SDK display driver binds the remote surface; with other drivers
            // videoIndex stays 0 and the remote surface is not bound here.
            this.videoIndex = sdk.mVideoHelper.bindVideo(this.remoteSurface.getHolder());
            sdk.mVideoHelper.SetVideoUser(videoIndex, this.empId);
        }
    }

    @Override
    protected void onDestroy() {
        //通知客服已挂断
        AnyChatCoreSDK.ObjectControl(4, this.serveNum, 401, 0, 0, 0, 0, this.userName);
        this.closeVideo();
        sdk.LeaveRoom(roomId);
        sdk.Logout();
        sdk.Release();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // On return from the stopped state the listeners are registered again; the remote surface
        // is rebound and media reopened only with display driver 5.
        if (sdk == null) {
            sdk = AnyChatCoreSDK.getInstance(this);
        }
        //设置监听器
        sdk.SetBaseEvent(this);
        sdk.SetVideoCallEvent(this);
        sdk.SetObjectEvent(this);
        super.onRestart();

        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            this.videoIndex = sdk.mVideoHelper.bindVideo(this.remoteSurface.getHolder());
            sdk.mVideoHelper.SetVideoUser(videoIndex, this.empId);

            this.openScreen();
        }
    }
}
