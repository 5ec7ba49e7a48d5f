package com.beldavia.video.common;

/**
 * Event codes handed to VideoCallback: queue state (param key "type"), the agent's answer to the
 * video call, and the video session steps.
 */
public class VideoType {
    public static final int QUEUE_NO = 1;
    public static final int QUEUE_LEAVE = 2;
    public static final int QUEUE_QUARY = 3;

    public static final int CALL_EMP_AGREE = 11;
    public static final int CALL_EMP_CANCLE = 12;
    public static final int CALL_EMP_TIMEOUT = 13;
    public static final int CALL_EMP_EXCEPTION = 14;

    public static final int VIDEO_ENTER_ROOM = 21;
    public static final int VIDEO_SESSION_START = 22;
    public static final int VIDEO_SESSION_END = 23;
}
