/*
 * A selectable bar that shows a title text and an emphasis image, styled from XML attributes or
 * from built-in defaults. Every constructor calls initAttributes, which inflates the layout first
 * so the child views exist, then fills the fields from the TypedArray or from defaults, and
 * finally calls applyAttributes to push each field into the views. The selection state decides the
 * text color, the fake-bold paint flag and the image visibility. A click on the bar selects it,
 * and only setESelect(false) from a caller clears the selection. Each setter stores its value in a
 * field, so the getters return the last value applied.
 */
package com.test.iAppTrade.custom.view.tradebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;

public class TradeLoginBar extends LinearLayout {
    private String title;
    private int titleColor;
    private int selectTitleColor;
    private float titleSize;
    private boolean emphasize;
    private int emphasizeImageResId;
    private int emphasizeImageWidth;
    private int emphasizeImageHeight;
    /**
     * Selection state: true shows the image (when emphasized), uses selectTitleColor and draws the
     * title bold.
     */
    private boolean eSelect;

    private View contentView;
    private TextView titleView;
    private ImageView emphasizeImage;

    public TradeLoginBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TradeLoginBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TradeLoginBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The views must exist before the setters called from applyAttributes touch them.
        initViews(context);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TradeLoginBar);
            eSelect = typedArray.getBoolean(R.styleable.TradeLoginBar_tlb05_eSelect, false);
            // getDimensionPixelSize returns whole pixels, which are stored in a float field and
            // later applied as a pixel size.
            titleSize = typedArray.getDimensionPixelSize(R.styleable.TradeLoginBar_tlb08_titleSize, DensityUtils.spToPx(12));
            emphasize = typedArray.getBoolean(R.styleable.TradeLoginBar_tlb02_emphasize, true);
            titleColor = typedArray.getColor(R.styleable.TradeLoginBar_tlb07_titleColor, Color.WHITE);
            emphasizeImageResId = typedArray.getResourceId(R.styleable.TradeLoginBar_tlb03_emphasizeImage, R.drawable.trade_bar_emphasize) ;
            emphasizeImageWidth = typedArray.getDimensionPixelSize(R.styleable.TradeLoginBar_tlb01_emphasizeImageWidth, DensityUtils.dpToPx(20.0F));
            emphasizeImageHeight = typedArray.getDimensionPixelSize(R.styleable.TradeLoginBar_tlb00_emphasizeImageHeight, DensityUtils.dpToPx(5.0F));
            // Null when the attribute is absent, while the no-attrs branch below uses an empty
            // string.
            title = typedArray.getString(R.styleable.TradeLoginBar_tlb06_title);
            selectTitleColor = typedArray.getColor(R.styleable.TradeLoginBar_tlb04_selectTitleColor, Color.RED);
            // Returns the TypedArray to the system pool; it must not be read after this.
            typedArray.recycle();
        } else {
            eSelect = false;
            titleSize = DensityUtils.spToPx(12);
            emphasize = true;
            titleColor = Color.WHITE;
            // With no attrs, the image uses the same default size and drawable as the attributes.
            emphasizeImageResId = R.drawable.trade_bar_emphasize;
            emphasizeImageWidth = DensityUtils.dpToPx(20.0F);
            emphasizeImageHeight = DensityUtils.dpToPx(5.0F);
            title = "";
            selectTitleColor = Color.RED;
        }
        applyAttributes();
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns the root passed in, so contentView is this bar
        // itself and the listener below covers the whole bar.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_trade_login_bar_view, this, true);
        titleView = (TextView) contentView.findViewById(R.id.trader_bar_title);
        emphasizeImage = (ImageView) contentView.findViewById(R.id.trader_bar_emphasize);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only ever selects; a second click leaves the bar selected.
                setESelect(true);
            }

        });
    }

    private void applyAttributes() {
        setTitle(title);
        setTitleColor(titleColor);
        setTitleSize(titleSize);
        // Order matters. setESelect runs after setEmphasize and sets the image visibility again,
        // keeping it GONE when emphasis is off.
        seteImageHeight(emphasizeImageHeight);
        setEmphasize(emphasize);
        setEmphasizeImage(emphasizeImageResId);
        setESelect(eSelect);
        // The cast requires the image's parent in the inflated layout to be a RelativeLayout. The
        // width and height are set here on the layout params, in addition to the max height set
        // earlier.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emphasizeImage.getLayoutParams();
        layoutParams.width = emphasizeImageWidth;
        layoutParams.height = emphasizeImageHeight;
        emphasizeImage.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Stores the selected color and applies it to the text, which the next setESelect(true) uses.
     */
    public void setSelectTitleColor(int selectTitleColor){
        this.selectTitleColor = selectTitleColor;
        titleView.setTextColor(selectTitleColor);
    }

    /**
     * When emphasize is off, the image is GONE in both states. When it is on, a selected bar shows
     * it VISIBLE and an unselected bar shows it INVISIBLE, so it keeps its space and the title
     * does not shift between the two states.
     */
    public void setESelect(boolean eSelect) {
        this.eSelect = eSelect;
        // The TextView's paint is changed in place, so fake bold applies to its next draw.
        TextPaint textPaint = titleView.getPaint();
        if(eSelect){
            emphasizeImage.setVisibility(emphasize ? VISIBLE : GONE);
            titleView.setTextColor(selectTitleColor);
            textPaint.setFakeBoldText(true);
        }else{
            emphasizeImage.setVisibility(emphasize ? INVISIBLE : GONE);
            titleView.setTextColor(titleColor);
            textPaint.setFakeBoldText(false);
        }
        // Asks for a new measure and layout pass after the visibility and text style change.
        requestLayout();
    }

    /**
     * In pixels, as initAttributes computes it (spToPx).
     */
    public void setTitleSize(float pxSize){
        this.titleSize = pxSize;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
    }

    /**
     * Shown at once even while the bar is selected; the next setESelect(true) puts
     * selectTitleColor back.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        titleView.setTextColor(titleColor);
    }

    /**
     * Sets VISIBLE even for an unselected bar; call setESelect afterwards to get the INVISIBLE
     * state.
     */
    public void setEmphasize(boolean emphasize) {
        this.emphasize = emphasize;
        if (emphasize) {
            emphasizeImage.setVisibility(VISIBLE);
        } else {
            emphasizeImage.setVisibility(View.GONE);
        }
    }

    public void setEmphasizeImage(@DrawableRes int resId) {
        // A zero id keeps the current drawable and the stored id.
        if(resId == 0){
            return;
        }
        this.emphasizeImageResId = resId;
        emphasizeImage.setImageResource(emphasizeImageResId);
    }

    /**
     * Only the max width and the field change; the layout params set in applyAttributes keep their
     * width.
     */
    public void seteImageWidth(int emphasizeImageWidth) {
        this.emphasizeImageWidth = emphasizeImageWidth;
        emphasizeImage.setMaxWidth(emphasizeImageWidth);
    }

    public void seteImageHeight(int emphasizeImageHeight) {
        this.emphasizeImageHeight = emphasizeImageHeight;
        emphasizeImage.setMaxHeight(emphasizeImageHeight);
    }

    public boolean getESelect() {
        return eSelect;
    }

    public int getTitleColor(){
        return this.titleColor;
    }

    public boolean getIsEmphasize(){
        return emphasize;
    }

    /**
     * In pixels, as stored by setTitleSize.
     */
    public float getTitleSize() {
        return titleSize;
    }

}
