package com.beldavia.video.common;

import com.bairuitech.anychat.AnyChatCoreSDK;

/**
 * 视频通话前的 AnyChat 默认参数：本地视频采集与视频显示都使用 Android SDK 驱动
 * （VideoActivity 与 VideoManager 按选项 95 == 3、83 == 5 走这条分支）。
 */
public class VideoConfig {
    /** 选项95：本地视频采集驱动 */
    private static final int OPTION_CAPTURE_DRIVER = 95;
    /** 3：Android SDK 采集驱动 */
    private static final int CAPTURE_DRIVER_ANDROID = 3;
    /** 选项83：视频显示驱动 */
    private static final int OPTION_DISPLAY_DRIVER = 83;
    /** 5：Android SDK 显示驱动 */
    private static final int DISPLAY_DRIVER_ANDROID = 5;

    public static void setVideoConfig() {
        AnyChatCoreSDK.SetSDKOptionInt(OPTION_CAPTURE_DRIVER, CAPTURE_DRIVER_ANDROID);
        AnyChatCoreSDK.SetSDKOptionInt(OPTION_DISPLAY_DRIVER, DISPLAY_DRIVER_ANDROID);
    }
}
