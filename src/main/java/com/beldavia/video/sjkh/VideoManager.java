/*
 * Runs a two-party video call over the AnyChat SDK inside a VideoActivity. The constructor
 * measures the visible window, and start() then initialises the SDK once, builds the video views
 * and connects. The SDK's events drive the session forward: a successful connect triggers login, a
 * successful login enters the room, and the online-user message opens the media through onRestart.
 * CheckVideoStatus attaches each stream to its surface once that camera is reporting frames. The
 * session ends when the link closes, the remote user leaves or a verdict text arrives; each path
 * reports a code through the callback and shut() tears the session down.
 */
package com.beldavia.video.sjkh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatStateChgEvent;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.beldavia.video.R;
import com.beldavia.video.common.VideoConfig;

import java.io.UnsupportedEncodingException;

public class VideoManager implements View.OnClickListener,
										AnyChatBaseEvent, AnyChatStateChgEvent, AnyChatTextMsgEvent,
										AnyChatTransDataEvent{

	/**
	 * remoteUserId is the peer whose video, audio and text messages this class handles; text from
	 * any other sender is ignored.
	 */
	private int userId, remoteUserId, roomId;
	private String roomPassword;
	
	public Context context;
	public VideoActivity activity;
	private VideoCallbackOld callback;

	
	public View view;
		 
	private SurfaceView localSurface;
	private SurfaceView remoteSurface;
	private ImageView remoteVideoMask;
	private ImageView switchCameraView;
	private Button statusButton;

	
	/**
	 * Size in pixels of the window's visible frame, filled by getDisplaySize and used by
	 * createViews for all layout arithmetic.
	 */
	public int _width, _height;

	
	/**
	 * Stays null until start() runs for the first time; several methods treat a non-null value as
	 * meaning the SDK is initialised and the views exist.
	 */
	public AnyChatCoreSDK anychat = null;
	/**
	 * Set while media is closed by onPause; it makes CheckVideoStatus do nothing until onRestart
	 * clears it.
	 */
	boolean paused = false;
	/**
	 * Each ready flag becomes true once its stream has been attached to its surface; clearing a
	 * flag makes the next CheckVideoStatus call attach that stream again.
	 */
	private boolean localVideoReady = false;
	private boolean remoteVideoReady = false;
	
	
	/**
	 * Sizes and places the local surface, the remote surface, the camera-switch icon and a mask
	 * over the remote video. For example, with a 1080x1920 frame the ratio 1900/1060 exceeds 4/3,
	 * so the local video is 1060x1412 and the remote starts at 353, then 423x317. Since
	 * 1920-50-1412-317 = 141 is at least 30, the remote goes below the local one and is resized to
	 * height 1920-50-1412-30 = 428 and width 428/3*4 = 568.
	 */
	@SuppressLint("NewApi")
	private void createViews(){

		boolean placeRemoteBelowLocal; 

		int localVideoWidth, localVideoHeight;				
		int remoteVideoWidth, remoteVideoHeight;

		int VideoSpace = 20; 				

		float availableHeight = _height*1.0f - VideoSpace;
		float availableWidth = _width *1.0f - VideoSpace;
		
		// fit the local 3:4 video to the narrower side of the screen
		if((availableHeight/availableWidth) > 4.0f/3){		
			localVideoWidth = (int) (_width *1.0f - VideoSpace);
			remoteVideoWidth = localVideoWidth/3;
			localVideoHeight = remoteVideoWidth * 4;
		}else{
			localVideoHeight = _height -VideoSpace;
			localVideoWidth = localVideoHeight/4 * 3;
			remoteVideoWidth = localVideoWidth/3;
		}
		
		// The remote view is enlarged by a fifth and given a 4:3 aspect; the cast truncates, so
		// 353 becomes 423.
		remoteVideoWidth = (int) (remoteVideoWidth * 1.2);
		remoteVideoHeight =  remoteVideoWidth *3/4;

		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			// room below the local video for the remote one, leaving 50 for the bar and 30 spacing
			if(_height - 50 - localVideoHeight -remoteVideoHeight < 30) {
				placeRemoteBelowLocal = false;
			}else{
				placeRemoteBelowLocal = true;
				remoteVideoHeight = _height - 50 - localVideoHeight - 30;
				remoteVideoWidth = remoteVideoHeight /3 * 4;
			}
		}else{
			// Older SDK levels always stack the remote video below the local one, skipping the fit
			// check.
			placeRemoteBelowLocal = true;
		}


		localSurface = new SurfaceView(context);
		ViewGroup.LayoutParams localLayouts = new ViewGroup.LayoutParams(localVideoWidth, localVideoHeight);
		localSurface.setLayoutParams(localLayouts);
		localSurface.setX(10);
		localSurface.setY(10);

		remoteSurface = new SurfaceView(context);
		ViewGroup.LayoutParams remoteRLayouts = new ViewGroup.LayoutParams(remoteVideoWidth, remoteVideoHeight);
		remoteSurface.setLayoutParams(remoteRLayouts);
		
		if(placeRemoteBelowLocal){
			// When stacked, the remote view is right-aligned with a 10 px margin and sits 10 px
			// under the local video.
			remoteSurface.setX(_width -10 -remoteVideoWidth); 
			remoteSurface.setY(10+localVideoHeight +10);
		}else{
			remoteSurface.setX(_width -10 -remoteVideoWidth -10);		
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){	
				// This works out to _height - remoteVideoHeight - 30.
				remoteSurface.setY(_height -remoteVideoHeight - 10 +30 -50);
			}else{
				remoteSurface.setY(_height -remoteVideoHeight - 10);
			}
		}

		switchCameraView = new ImageView(context); 
		switchCameraView.setX(localVideoWidth-VideoSpace -178); 
		switchCameraView.setY(VideoSpace);
		switchCameraView.setImageResource(R.drawable.switchvideo);
		switchCameraView.setOnClickListener(this);
		switchCameraView.setVisibility(View.INVISIBLE);
	
		remoteSurface.getHolder().setKeepScreenOn(true);

		localSurface.setOnClickListener(this);
		localSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// SDK option 95: local video capture driver, 3: Java driver
		if(AnyChatCoreSDK.GetSDKOptionInt(95) == 3){
			localSurface.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
			if(AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1){	
				switchCameraView.setVisibility(View.VISIBLE);
			}
			
		}else{

			String[] strVideoCaptures = anychat.EnumVideoCapture();
			// The switch icon is shown only when more than one capture device exists. The loop
			// then selects the first one whose name contains "Front" and leaves the default
			// capture in place if none matches.
			if((strVideoCaptures != null) && (strVideoCaptures.length > 1))	{	
				switchCameraView.setVisibility(View.VISIBLE);	 					
				for(int i=0;i<strVideoCaptures.length;i++)
				{
					String captureName = strVideoCaptures[i];
					if(captureName.indexOf("Front") >= 0) {

						anychat.SelectVideoCapture(captureName);
						break;
					}
				}
			}
		}

		// SDK option 83: video display driver, 5: bound through the video helper
		if(AnyChatCoreSDK.GetSDKOptionInt(83) == 5){
			// Under this driver, the remote user is bound to the surface by index here. onRestart
			// repeats the same binding.
			int bindIndex = anychat.mVideoHelper.bindVideo(remoteSurface.getHolder());
			anychat.mVideoHelper.SetVideoUser(bindIndex, remoteUserId);
		}

		statusButton = new Button(context);
		statusButton.setWidth(localVideoWidth);
		statusButton.setHeight(_height/10);
		statusButton.setText("\u6b63\u5728\u8fde\u63a5 . . .");
		statusButton.setX(10);
		statusButton.setY(_height - 5);
		statusButton.setClickable(false);
		statusButton.setTextColor(Color.WHITE);

		activity.relativeLayout.addView(localSurface);
		activity.relativeLayout.addView(remoteSurface);
		activity.relativeLayout.addView(switchCameraView);

		remoteVideoMask = new ImageView(context);
		remoteVideoMask.setVisibility(View.INVISIBLE);

		ViewGroup.LayoutParams remoteVideoMaskParams 
			= new ViewGroup.LayoutParams(remoteVideoWidth +4, remoteVideoHeight);
		remoteVideoMask.setLayoutParams(remoteVideoMaskParams);
		remoteVideoMask.setX(remoteSurface.getX() -2);
		remoteVideoMask.setY(remoteSurface.getY());
		remoteVideoMask.setScaleType(ImageView.ScaleType.FIT_XY);
		remoteVideoMask.setImageResource(R.drawable.otherview_bg);
		activity.relativeLayout.addView(remoteVideoMask);	
	}

	/**
	 * Installs this object as the handler for base, text, transfer-data and state-change events
	 * before InitSDK. The camera helper is given the activity rather than the plain context.
	 */
	private void initSdk(){
		anychat = AnyChatCoreSDK.getInstance(context);
		anychat.SetBaseEvent(this);
		anychat.SetTextMessageEvent(this);
		anychat.SetTransDataEvent(this);
		anychat.SetStateChgEvent(this);
		
		anychat.InitSDK(android.os.Build.VERSION.SDK_INT, 0);

		VideoConfig.setVideoConfig();
		
		anychat.mSensorHelper.InitSensor(context); 
		
		AnyChatCoreSDK.mCameraHelper.SetContext(activity);		
	}

	@SuppressLint("HandlerLeak")
	public void start(int userID, int remoteUserId, String serverIP, int serverPort, int roomID, String roomPass){

		this.userId = userID;
		this.remoteUserId = remoteUserId;
		
		this.serverAddress = serverIP;
		this.serverPort = serverPort;
		this.roomId = roomID;
		this.roomPassword = roomPass;
		
		quitCount = 0;
		paused = false;
		localVideoReady = false;
		remoteVideoReady = false;
		
		if(anychat == null){

			initSdk();
			createViews();											
		}
		
		connect();
				
		CheckVideoStatus();
	}
   
    private String serverAddress;
    private int serverPort;
	public void connect(){
		anychat.Connect(serverAddress, serverPort);
	}

    public int quitCount = 0;
	/**
	 * Only the first quit path reports code 2. shut() runs on every call, though it does nothing
	 * while anychat is null.
	 */
	public void onDestroy() {
		if (quitCount==0) {
			quitCount ++;
			callback.call(2);
		}
		shut();
	}
    
	/**
	 * Closes the camera and microphone of the remote user (remoteUserId) and of the local user
	 * (-1).
	 */
	public void onPause(){

		if (anychat != null) {
			

			paused = true;
			
			anychat.UserCameraControl(remoteUserId, 0);		
			anychat.UserSpeakControl(remoteUserId, 0);		
			anychat.UserCameraControl(-1, 0);
			anychat.UserSpeakControl(-1, 0);
		}
	}
	
	public void onResume(){
	}
	
	/**
	 * Everything here depends on display driver option 5. Under any other driver this method does
	 * nothing, so paused stays true.
	 */
	public void onRestart(){
				
		if(anychat != null){
			if(AnyChatCoreSDK.GetSDKOptionInt(83) == 5){
				
				int bindIndex = anychat.mVideoHelper.bindVideo(remoteSurface.getHolder());
				anychat.mVideoHelper.SetVideoUser(bindIndex, remoteUserId);
				
				enableMedia();
				paused = false;	
			}
		}	
	}

	@Override
	public void onClick(View v) {
		if(v == switchCameraView) {
			if(AnyChatCoreSDK.GetSDKOptionInt(95) == 3){

				AnyChatCoreSDK.mCameraHelper.SwitchCamera();
			}else{
				String[] strVideoCaptures = anychat.EnumVideoCapture();
				String strVideoCaptureCur = anychat.GetCurVideoCapture();
				for(int i=0;i<strVideoCaptures.length;i++)			{
					// Picks the first capture device whose name differs from the current one. The
					// local camera is closed and reopened around the switch, and localVideoReady
					// is cleared so the next CheckVideoStatus call reattaches the local surface.
					if(!strVideoCaptureCur.equals(strVideoCaptures[i])){		
						anychat.UserCameraControl(-1, 0);			
						localVideoReady = false;
						anychat.SelectVideoCapture(strVideoCaptures[i]);
						anychat.UserCameraControl(-1, 1);
						break;
					}
				}
			}
		}
	}
		
	/**
	 * Opens the camera and microphone for both users and clears both ready flags so the surfaces
	 * get attached again.
	 */
	private void enableMedia(){
		
		anychat.UserCameraControl(remoteUserId, 1);		
		anychat.UserSpeakControl(remoteUserId, 1);
		anychat.UserCameraControl(-1, 1);
		anychat.UserSpeakControl(-1, 1);

		remoteVideoReady = false;
		localVideoReady = false;
	}
	
	/**
	 * Attaches a stream only when its camera state is 2 and it reports a nonzero video width.
	 * Under any display driver other than 5, it first fixes the holder to RGB_565 at the stream's
	 * own resolution. Each flag then blocks repeat attachment until it is cleared.
	 */
	public void CheckVideoStatus(){

		if((paused) || (anychat == null)){
			return;
		}
		
		if((!remoteVideoReady))
		{		
			if((anychat.GetCameraState(remoteUserId) == 2) 
					&& (anychat.GetUserVideoWidth(remoteUserId) != 0))
			{

				SurfaceHolder holder = remoteSurface.getHolder();
				if(AnyChatCoreSDK.GetSDKOptionInt(83) != 5) 
				{
					holder.setFormat(PixelFormat.RGB_565);           
			        holder.setFixedSize(anychat.GetUserVideoWidth(remoteUserId),
			        		anychat.GetUserVideoHeight(remoteUserId));         
				}
			                

				Surface surface = holder.getSurface();
                anychat.SetVideoPos(remoteUserId, surface, 0, 0, 0, 0);
				remoteVideoReady = true;
			}
		}
		
		if(!localVideoReady)
		{			
			if((anychat.GetCameraState(-1) == 2)
					&& (anychat.GetUserVideoWidth(-1) != 0))
			{					
				SurfaceHolder holder=localSurface.getHolder();         
				
				if(AnyChatCoreSDK.GetSDKOptionInt(83) != 5) 
				{
					holder.setFormat(PixelFormat.RGB_565);
					holder.setFixedSize(anychat.GetUserVideoWidth(-1), anychat.GetUserVideoHeight(-1));
				}
	            
	            Surface surface = holder.getSurface();	           
	            anychat.SetVideoPos(-1, surface, 0, 0, 0, 0);
				localVideoReady = true;		
			}
		}
	}

	@Override
	public void OnAnyChatActiveStateChgMessage(int dwUserId, int nState) {
	}

	@Override
	public void OnAnyChatCameraStateChgMessage(int dwUserId, int nState) {
	}

	@Override
	public void OnAnyChatChatModeChgMessage(int dwUserId, boolean bOpen) {
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {

		if(bSuccess){
			// Logs in under the name "user" followed by the numeric id; a failed connection ends
			// the session through onDestroy.
			anychat.Login("user" + userId, "123456");	
		}else{
			onDestroy();
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		// Media is closed only for the streams that were marked ready.
		if (remoteVideoReady) {
			anychat.UserCameraControl(remoteUserId, 0);		
			anychat.UserSpeakControl(remoteUserId, 0);
			remoteVideoReady = false;
		}
		if (localVideoReady) {
			anychat.UserCameraControl(-1, 0);
			anychat.UserSpeakControl(-1, 0);
			localVideoReady = false;
		}
		// quitCount is raised before onDestroy is called, so onDestroy skips its own code-2 report
		// and the report made here is the only one.
		if (quitCount==0) {
			quitCount ++;
			onDestroy();
			callback.call(2);
		}
		
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		if(dwErrorCode == 0){ 
			anychat.EnterRoom(roomId, roomPassword);
			// Once login succeeds, it enters the configured room and selects camera 1 on the
			// camera helper.
			AnyChatCoreSDK.mCameraHelper.SelectCamera(1);
		}
	}

	@Override
	public void OnAnyChatMicStateChgMessage(int dwUserId, boolean bOpen) {
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
		// The online-user list arriving after room entry is what opens media and binds the remote
		// video.
		onRestart();
	}

	@Override
	public void OnAnyChatP2PConnectStateMessage(int dwUserId, int dwState) {
	}

	@Override
	public void OnAnyChatSDKFilterData(byte[] lpBuf, int dwLen) {
	}

	@Override
	public void OnAnyChatTextMessage(int dwFromUserid, int dwToUserid,
			boolean bSecret, String szTextMessage) {
		if (dwFromUserid != remoteUserId) {
			return;
		}
		// "verified" reports code 1 and "unverified" reports code 3. The session is torn down
		// first, with the quit guard keeping onDestroy from also reporting code 2. The two mask
		// messages show or hide the picture that covers the remote video.
		if ("verified".equals(szTextMessage)) {
			if (quitCount==0) {
				quitCount ++;
				onDestroy();
			}
			callback.call(1);
		}else if("unverified".equals(szTextMessage)){
			if (quitCount==0) {
				quitCount ++;
				onDestroy();
			}
			callback.call(3);
			
		}else if("RemoteVideoOpening".equals(szTextMessage)){
				remoteVideoMask.setVisibility(View.INVISIBLE);
			}else if("RemoteVideoCloseing".equals(szTextMessage)){
				remoteVideoMask.setVisibility(View.VISIBLE);
			}
	}

	@Override
	public void OnAnyChatTransBuffer(int dwUserid, byte[] lpBuf, int dwLen) {
		try {
			// Decodes the buffer as UTF-8 and relays it as a text message to remoteUserId,
			// whatever the sending user was. UTF-8 is always supported, so the catch is never
			// reached in practice.
			String string = new String(lpBuf,"utf-8");
			anychat.SendTextMessage(remoteUserId, 1, string);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void OnAnyChatTransBufferEx(int dwUserid, byte[] lpBuf, int dwLen,
			int wParam, int lParam, int dwTaskId) {
	}

	@Override
	public void OnAnyChatTransFile(int dwUserid, String FileName,
			String TempFilePath, int dwFileLength, int wParam, int lParam,
			int dwTaskId) {
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		// If the remote peer leaves, its media is closed and the session ends with code 2; if it
		// enters, its camera and microphone are opened.
		if (dwUserId==remoteUserId) {
			if (!bEnter) {
				anychat.UserCameraControl(dwUserId, 0);
				anychat.UserSpeakControl(dwUserId, 0);
				remoteVideoReady = false;
				if (quitCount==0) {
					quitCount ++;
					onDestroy();
					callback.call(2);
				}
			}else{
				anychat.UserCameraControl(dwUserId, 1);
				anychat.UserSpeakControl(dwUserId, 1);
			}
			
		}
	}

	/**
	 * Takes the window's visible frame, which excludes the areas covered by system bars. It must
	 * run before createViews, which reads _width and _height.
	 */
	public void getDisplaySize(){
		Rect localRect = new Rect();
		activity.relativeLayout.getWindowVisibleDisplayFrame(localRect);
		_height = localRect.height(); 
		_width = localRect.width(); 
		
	}

	/**
	 * Closes media through onPause, stops the sensor, leaves the room, logs out and finishes the
	 * activity, in that order.
	 */
	public void shut(){
		if (anychat!=null) {
			onPause();
			anychat.mSensorHelper.DestroySensor();
			anychat.LeaveRoom(roomId);
			anychat.Logout();
			activity.finish();
		}
	}
	
	/**
	 * This constructor is the one that sets activity and callback, and initSdk, createViews, shut
	 * and the quit paths all dereference those fields.
	 */
	public VideoManager(Context context, VideoActivity activity, VideoCallbackOld callback){
		this(context, activity.relativeLayout);
		this.activity = activity;
		this.callback = callback;
		getDisplaySize();
	}
	
	public VideoManager(Context context, View view) {
		this.context = context;
		this.view = view;
	}	
}
