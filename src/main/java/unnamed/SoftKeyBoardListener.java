/*
 * Detects the soft keyboard opening and closing from layout changes of an activity's window. The
 * constructor registers this object as a global layout listener on the decor view. On each layout
 * pass, onGlobalLayout compares the visible frame's height with the height saved at the last
 * detected change, and treats a change of more than 200 pixels as the keyboard showing or hiding.
 * The outcome is reported to the optional callback and kept in keyboardShown. attach is the public
 * way to create one, and removeListener must be called to unregister it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    /**
     * Held weakly so this listener does not keep the activity's views alive.
     */
    private WeakReference<View> decorViewRef;
    private OnSoftKeyBoardChangeListener listener;
    /**
     * Height of the visible frame at the last detected change; 0 means no layout pass has been
     * seen yet.
     */
    int previousHeight;
    private boolean keyboardShown = false;

    public SoftKeyBoardListener(Activity activity) {
        //获取rootView
        decorViewRef = new WeakReference<View>(activity.getWindow().getDecorView());

        decorViewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * Acts only when the last detected change was a show. HIDE_NOT_ALWAYS leaves open a keyboard
     * the user forced open.
     */
    public void hideKeyboard() {
        if (!isKeyboardShown()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) decorViewRef.get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(decorViewRef.get().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void removeListener() {
        if (decorViewRef.get() != null) {
            decorViewRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        //获取当前窗口实际的可见区域
        Rect r = new Rect();
        decorViewRef.get().getWindowVisibleDisplayFrame(r);
        int height = r.height();

        System.out.println("" + height);

        // The first layout pass only records the baseline and reports nothing.
        if (previousHeight == 0) {
            //首次布局时记录初始高度
            previousHeight = height;
            return;
        }

        if (previousHeight == height) {
            //屏幕高度相同不处理
            return;
        } else {
            //如果大于200则一般认为是软键盘弹起
            if (previousHeight - height > 200) {
                if (listener != null) {
                    listener.onKeyboardShow(previousHeight - height);
                }
                keyboardShown = true;
                previousHeight = height;
            } else if (height - previousHeight > 200) {
                //如果大于200则一般认为是软件盘关闭
                keyboardShown = false;
                if (listener != null) {
                    listener.onKeyboardHide(height - previousHeight);
                }
                previousHeight = height;
            }
        }
    }

    /**
     * The setter is private, so attach is the only way to give the listener a callback.
     * attach(activity) registers with no callback, leaving only isKeyboardShown and hideKeyboard
     * useful.
     */
    public static SoftKeyBoardListener attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
        return softKeyBoardListener;
    }

    public static SoftKeyBoardListener attach(Activity activity) {
        return attach(activity, null);
    }
}
