/*
 * Order button that shows a price line and a type line in one color and switches its background
 * between enabled and disabled drawables. Construction inflates layout_order_button_view first,
 * then takes values from the OrderButton attributes, or fixed defaults without them, and pushes
 * them through the public setters. Click listeners are wrapped so that a call goes through only
 * while vEnabled is true and at least 500 ms have passed since the last accepted click.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;

public class OrderButton extends LinearLayout {
    /**
     * Time of the last click let through, from System.currentTimeMillis. It starts at 0, so the
     * first click is never treated as rapid.
     */
    private long lastClickTime = 0;
    private float priceTextSize;
    private float typeTextSize;
    /**
     * Mirrors the state last given to setVEnable; the click wrapper reads it on every click.
     */
    private boolean vEnabled;
    private int buttonColor;
    private String priceText;
    private String typeText;
    private TextView priceTextView;
    private TextView typeTextView;
    private View dividingLine;
    private LinearLayout orderButtonView;

    public OrderButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public OrderButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public OrderButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflation comes first because every setter called by applyAttributeValues writes to the
        // child views it looks up.
        inflateViews(context);
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderButton);
            this.buttonColor = ta.getColor(R.styleable.OrderButton_ob01_buttonColor, 0xFF000000);//默认黑色
            this.priceText = ta.getString(R.styleable.OrderButton_ob02_priceText);
            this.typeText = ta.getString(R.styleable.OrderButton_ob04_typeText);
            this.priceTextSize = ta.getDimension(R.styleable.OrderButton_ob03_priceTextSize, 12);
            // getDimension returns pixels, so the default converts 12sp with DensityUtils.spToPx.
            // Without attributes the default is a plain 12, which setTypeTextSize applies as 12
            // pixels.
            this.typeTextSize = ta.getDimension(R.styleable.OrderButton_ob05_typeTextSize, DensityUtils.spToPx(12));
            this.vEnabled = ta.getBoolean(R.styleable.OrderButton_ob06_vEnabled, true);

            ta.recycle();
        } else {
            this.buttonColor = 0xFF000000;//默认黑色
            this.priceText = "";
            this.priceTextSize = 12;
            this.typeText = "";
            this.typeTextSize = 12;
            this.vEnabled = true;
        }
        applyAttributeValues();
    }

    private void applyAttributeValues() {
        setVEnable(vEnabled);
        setButtonColor(buttonColor);
        setPriceText(priceText);
        setPriceTextSize(priceTextSize);
        setTypeText(typeText);
        setTypeTextSize(typeTextSize);
    }

    private void inflateViews(Context context) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_order_button_view, this, true);
        this.priceTextView = (TextView)inflatedView.findViewById(R.id.order_button_price);
        this.typeTextView = (TextView)inflatedView.findViewById(R.id.order_button_type);
        this.dividingLine = inflatedView.findViewById(R.id.order_button_dividing_line);
        this.orderButtonView = (LinearLayout)inflatedView.findViewById(R.id.order_button_view);
    }

    /**
     * One color drives both texts and the dividing line; the background is left to setEnableStyle.
     */
    public void setButtonColor(int color) {
        this.priceTextView.setTextColor(color);
        this.typeTextView.setTextColor(color);
        this.dividingLine.setBackgroundColor(color);
    }

    public void setPriceText(String text) {
        this.priceTextView.setText(text);
    }

    public void setPriceTextSize(float size) {
    }

    public void setTypeText(String text) {
        this.typeTextView.setText(text);
        // Setting any text, even an empty one, makes the type line visible.
        typeTextView.setVisibility(VISIBLE);
    }

    public void setTypeTextSize(float size) {
        // in pixels, as the constructor computes it (getDimension)
        this.typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Keeps three things in step: the vEnabled flag used by the click wrapper, the view's own
     * enabled state, and the background drawable.
     */
    public void setVEnable(boolean enable) {
        vEnabled = enable;
        setEnabled(enable);
        setEnableStyle(enable);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
    }

    private void setEnableStyle(boolean enabled) {
        if (enabled) {
            this.setOrderButtonViewBg(R.drawable.transacion_btn_enable_select);
        } else {
            this.setOrderButtonViewBg(R.drawable.transacion_btn_unenable_bg);
        }
    }

    private void setOrderButtonViewBg(int resId) {
        this.orderButtonView.setBackgroundResource(resId);
    }

    public String getPriceText() {
        return priceTextView.getText().toString();
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener
        listener) {
        // The caller's listener is captured inside a wrapper. Passing null still installs the
        // wrapper, which View.setOnClickListener makes clickable, and it then ignores every click.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vEnabled) {
                    // isRapidClick runs only when a listener exists, so a click with no listener
                    // never moves lastClickTime.
                    if (listener != null && !isRapidClick()) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    private boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long delta = 500;
        // Example: after a click accepted at 1000 ms, a click at 1300 is dropped (300 < 500)
        // without updating lastClickTime. A click at 1600 passes (600) and becomes the new
        // reference.
        if (currentTime - lastClickTime < delta) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
