/*
 * A popup window listing extra K-line periods. A click on one of the six items dismisses the
 * window and reports a period code to the listener. toggle shows the window below an anchor or
 * dismisses it if it is already showing.
 */
package com.test.iAppTrade.ui.market;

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
import unnamed.DensityUtils;
import unnamed.ValueUtils;

public class KFreqDialog extends PopupWindow {
    /**
     * The context is held weakly; initView reads it during construction, while the caller still
     * holds it.
     */
    private WeakReference<Context> contextRef;
    private View contentView;
    private FreqSelectListener listener;

    public KFreqDialog(Context context) {
        this.contextRef = new WeakReference<>(context);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_pop_more_k_freq, null);
        // Binding links the @OnClick method to the six views inside the inflated content.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);
        // The width is 18% of the screen, for example 1080 px × 0.18 = 194.4, truncated to 194 px;
        // the height wraps its content.
        setWidth((int) (AppUtils.getScreenWidth(contextRef.get()) * 0.18));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable with a transparent background, so a touch outside the
        // window dismisses it.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.KFreqWindowStyle);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_k_five, R.id.tv_k_fifteen, R.id.tv_k_thirty, R.id.tv_k_sixteen, R.id.tv_k_t_month, R.id.tv_k_year})
    public void onClick(View view) {
        dismiss();
        // MIN_VALUE marks "no match": an unknown id leaves it unchanged and the isMinInt check
        // below skips the listener.
        int freq = Integer.MIN_VALUE;
        // Each view id maps to a fixed period code that is passed on to the listener as-is.
        switch (view.getId()) {
            case R.id.tv_k_five:
                freq = 6;
                break;
            case R.id.tv_k_fifteen:
                freq = 10;
                break;
            case R.id.tv_k_sixteen:
                freq = 2;
                break;
            case R.id.tv_k_thirty:
                freq = 11;
                break;
            case R.id.tv_k_t_month:
                freq = 12;
                break;
            case R.id.tv_k_year:
                freq = 14;
                break;
        }

        if (!ValueUtils.isMinInt(freq) && listener != null) {
            listener.onFreqSelected(freq);
        }
    }

    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // Drops the window below the anchor, offset 1 dp right and 1 dp down.
            showAsDropDown(anchor, DensityUtils.dpToPx(1.0F), DensityUtils.dpToPx(1.0F));
        }
    }

    public void setListener(FreqSelectListener listener) {
        this.listener = listener;
    }

    public interface FreqSelectListener {
        void onFreqSelected(int freq);
    }
}
