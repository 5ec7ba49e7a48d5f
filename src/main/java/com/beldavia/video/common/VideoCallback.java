package com.beldavia.video.common;

import java.io.Serializable;
import java.util.Map;

/**
 * Reports of the video witness session to its caller; passed to VideoActivity as a serializable
 * intent extra. Codes are VideoType's.
 */
public interface VideoCallback extends Serializable {
    /** 0 = logged in to the video server, -1 = failed. */
    void login(int result);

    /** Queue state; param "type" is a VideoType.QUEUE_* code. */
    void queue(Map<String, Object> param);

    /** The agent's answer to the call, a VideoType.CALL_EMP_* code. */
    void callVideo(int type);

    /** Video session steps, a VideoType.VIDEO_* code with its details. */
    void video(int type, Map<String, Object> param);
}
