package com.tencent.open.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Custom layout that detects calls to resize due to keyboard pop up and calls {@link a_2} accordingly
 *
 */
public class a extends RelativeLayout {
    private static final String 橘右京 = "com.tencent.open.c.a";
    private Rect 干将莫邪 = null;
    private boolean 鬼谷子 = false;
    private a_2 诸葛亮 = null;

    /**
     * Listens to show and hide keyboard events
     * Keyboard height is calculated based on the layout height and the window frames.
     *
     */
    public interface a_2 {
        // keyboard shown, with its height
        void 橘右京(int keyboardHeight);

        // keyboard hidden
        void 橘右京();
    }

    public a(Context context) {
        super(context);
        if (干将莫邪 == null) {
            干将莫邪 = new Rect();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newlayoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        // getContext() must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(干将莫邪);
        int statusBarHeight = 干将莫邪.top;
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
        if (诸葛亮 != null && newlayoutHeight != 0 /* ignore minimize/restore events when layout height = 0 */) {
            if (keyboardHeight > safeResetH) {
                // The reported value comes from the visible frame, less top and bottom padding,
                // not from keyboardHeight.
                int keyboardHeightByCal = Math.abs(干将莫邪.height()) - getPaddingBottom() - getPaddingTop();
                诸葛亮.橘右京(keyboardHeightByCal);
            } else {
                诸葛亮.橘右京();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
