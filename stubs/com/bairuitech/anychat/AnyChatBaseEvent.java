/* Stand-in for the AnyChat video SDK (com.bairuitech.anychat, a vendor SDK not served here): keeps only the members the project calls; it connects, logs in and enters rooms locally, with no media. */
package com.bairuitech.anychat;

/** Connection, login and room callbacks. */
public interface AnyChatBaseEvent {
    void OnAnyChatConnectMessage(boolean bSuccess);

    void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode);

    void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode);

    void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId);

    void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter);

    void OnAnyChatLinkCloseMessage(int dwErrorCode);
}
