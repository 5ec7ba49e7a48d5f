/*
 * Shows a tappable notice bar whose message callers set and whose click opens the system settings
 * screen unless a non-default message has switched that off. The click flag is shared between
 * setNoticeMsg(int) and the click listener. Back-key presses are forwarded to the activity that
 * ActivityStack reports as topmost.
 */
package com.test.iAppTrade.custom.view.notice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.ActivityStack;

/**
 * 网络无连接提示 view
 */
public class NetWorkNoticeView extends LinearLayout {
    /**
     * Read by the click listener and changed only by setNoticeMsg(int), so the String overload
     * keeps whatever the last resource message chose.
     */
    private boolean openSettingsOnClick = true;
    private TextView noticeText;

    public NetWorkNoticeView(Context context) {
        super(context);
        initView();
    }

    public NetWorkNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NetWorkNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so the listener below covers
        // the whole notice.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_network_tip, this, true);
        noticeText = findViewById(R.id.tv_notice_msg);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openSettingsOnClick)
                    getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    // back 按键交给栈顶 Activity 处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The result is whatever the top activity's own dispatchKeyEvent returns; other keys
            // take the normal path.
            return ActivityStack.getInstance().getTopActivity().dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void setNoticeMsg(@StringRes int msgResId) {
        // True only for the no-network string; any other resource makes taps do nothing.
        openSettingsOnClick = msgResId == R.string.notice_no_network;
        noticeText.setText(msgResId);
    }

    public void setNoticeMsg(String msg) {
        noticeText.setText(msg);
    }

    public boolean isAttachedToParent() {
        return getParent() != null;
    }
}
