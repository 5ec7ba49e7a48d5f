/* Stand-in for the AnyChat video SDK (com.bairuitech.anychat, a vendor SDK not served here): keeps only the members the project calls; it connects, logs in and enters rooms locally, with no media. */
package com.bairuitech.anychat;

import android.content.Context;

/** Watches the device orientation for the camera; the stand-in does nothing. */
public class AnyChatSensorHelper {
    public void InitSensor(Context context) {
    }

    public void DestroySensor() {
    }
}
