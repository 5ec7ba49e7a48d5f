/* Stand-in for the AnyChat video SDK (com.bairuitech.anychat, a vendor SDK not served here): keeps only the members the project calls; it connects, logs in and enters rooms locally, with no media. */
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/** Chooses the camera for the local preview surface; the stand-in keeps the choice only. */
public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    private Context mContext;
    private int mCameraIndex;

    public void SetContext(Context context) { mContext = context; }

    public int GetCameraNumber() {
        try {
            return Camera.getNumberOfCameras();
        } catch (Throwable t) {
            return 0;
        }
    }

    public void SelectVideoCapture(int facing) { mCameraIndex = facing; }

    public void SelectCamera(int index) { mCameraIndex = index; }

    public void SwitchCamera() {
        int n = GetCameraNumber();
        mCameraIndex = n > 1 ? (mCameraIndex + 1) % n : mCameraIndex;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
