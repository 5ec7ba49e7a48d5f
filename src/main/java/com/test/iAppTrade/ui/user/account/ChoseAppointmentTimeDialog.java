/*
 * Shows a drop-down PopupWindow with a morning and an afternoon option and reports the choice
 * through TimeSelectListener. The layout is inflated and bound with ButterKnife in the
 * constructor, so clicks arrive at onclick, which closes the popup and then calls the listener.
 * The caller supplies the width and must set the listener before any option is tapped.
 */
package com.test.iAppTrade.ui.user.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.iAppTrade.R;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;

public class ChoseAppointmentTimeDialog extends PopupWindow {

    /**
     * Held weakly so the popup itself does not keep the activity alive.
     */
    private WeakReference<Context> contextRef;
    private View contentView;
    /**
     * Taken from the caller, which passes the width of the row the popup drops under, so both line
     * up.
     */
    private int width = 0;
    private TimeSelectListener listener;

    public ChoseAppointmentTimeDialog(Context context, int width) {
        this.contextRef = new WeakReference<>(context);
        this.width = width;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(contextRef.get()).inflate(
                R.layout.layout_time_appointment, null);
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        AppUtils.getScreenWidth(contextRef.get());
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup, and outside-touchable with a background
        // drawable lets a touch elsewhere close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.KFreqWindowStyle);
        // The fully transparent background shows only the inflated layout's own drawing.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Toggles the popup window.
     *
     * @param anchor the view on which to pin the popup window
     */
    public void toggle(final View anchor) {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(anchor);
        }
    }

    @OnClick(value = {R.id.tv_morning_appointment, R.id.tv_afternoon_appointment})
    public void onclick(View view) {
        // Dismissed before the callback so the popup is closed even if the listener throws.
        this.dismiss();
        switch (view.getId()) {
            case R.id.tv_morning_appointment:
                // No null check: a click before setListener would throw here.
                listener.onMorningSelected();
                break;
            case R.id.tv_afternoon_appointment:
                listener.onAfternoonSelected();
                break;
        }
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectListener {
        void onAfternoonSelected();

        void onMorningSelected();
    }
}
