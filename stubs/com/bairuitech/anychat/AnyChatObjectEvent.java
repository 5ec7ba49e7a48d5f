/* Stand-in for the AnyChat video SDK (com.bairuitech.anychat, a vendor SDK not served here): keeps only the members the project calls; it connects, logs in and enters rooms locally, with no media. */
package com.bairuitech.anychat;

/** Business object (queue, area, agent) callbacks. */
public interface AnyChatObjectEvent {
    void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam);
}
