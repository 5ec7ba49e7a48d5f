package com.tencent.open.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Custom layout that detects calls to resize due to keyboard pop up and calls {@link KeyboardListener} accordingly
 *
 */
public class a extends RelativeLayout {
    private static final String TAG = "com.tencent.open.c.a";
    private Rect visibleFrame = null;
    private boolean keyboardShown = false;
    private KeyboardListener keyboardListener = null;

    /**
     * Listens to show and hide keyboard events
     * Keyboard height is calculated based on the layout height and the window frames.
     *
     */
    public interface KeyboardListener {
        // keyboard shown, with its height
        void onKeyboardShown(int keyboardHeight);

        // keyboard hidden
        void onKeyboardHidden();
    }

    public a(Context context) {
        super(context);
        if (visibleFrame == null) {
            visibleFrame = new Rect();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newlayoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        // getContext() must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int statusBarHeight = visibleFrame.top;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // realTotalH是以所有内容页算的总高度，newlayoutHeight是留给内容界面的高度。safeResetH是一个安全门槛。
        int realTotalH = display.getHeight();
        int safeResetH = 100;
        // The space the window lost below this layout. For example, display height 1920, status
        // bar top 60 and layout height 1100 give 760, which counts as the keyboard being shown.
        int keyboardHeight = realTotalH - statusBarHeight - newlayoutHeight;
        // Runs on every measure pass, so listeners may get the same show or hide event more than
        // once.
        if (keyboardListener != null && newlayoutHeight != 0 /* ignore minimize/restore events when layout height = 0 */) {
            if (keyboardHeight > safeResetH) {
                // The reported value comes from the visible frame, less top and bottom padding,
                // not from keyboardHeight.
                int keyboardHeightByCal = Math.abs(visibleFrame.height()) - getPaddingBottom() - getPaddingTop();
                keyboardListener.onKeyboardShown(keyboardHeightByCal);
            } else {
                keyboardListener.onKeyboardHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
