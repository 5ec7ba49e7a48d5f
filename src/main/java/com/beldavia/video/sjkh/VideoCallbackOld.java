package com.beldavia.video.sjkh;

/**
 * Result callback of the older video manager: 1 = the agent ended the session as verified, 2 = the
 * session was closed, 3 = the agent marked it unverified.
 */
public interface VideoCallbackOld {
    void call(int result);
}
