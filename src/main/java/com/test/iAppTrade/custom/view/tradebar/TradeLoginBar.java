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

/**
 * Tab-like bar showing a title with an emphasis image. When selected, the image is shown and the
 * title turns bold in the selected color. Tapping the bar always selects it, and nothing here
 * deselects it on a tap.
 */
public class TradeLoginBar extends LinearLayout {
    private String title;
    private int titleColor;
    private int selectTitleColor;
    private float titleSize;
    private boolean emphasize;
    private int emphasizeImageResId;
    private int emphasizeImageWidth;
    private int emphasizeImageHeight;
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
        // Views are inflated before any attribute is read, because applyAttributes goes through
        // setters that use titleView and emphasizeImage.
        initViews(context);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TradeLoginBar);
            // The styleable indexes are positional and must match the attribute order in
            // R.styleable.TradeLoginBar.
            eSelect = typedArray.getBoolean(5, false);
            titleSize = DensityUtils.spToPx(typedArray.getDimensionPixelSize(8, 12));
            emphasize = typedArray.getBoolean(2, true);
            titleColor = typedArray.getColor(7, Color.WHITE);
            emphasizeImageResId = typedArray.getResourceId(3, R.drawable.trade_bar_emphasize) ;
            emphasizeImageWidth = typedArray.getDimensionPixelSize(1, DensityUtils.dpToPx(20.0F));
            emphasizeImageHeight = typedArray.getDimensionPixelSize(0, DensityUtils.dpToPx(5.0F));
            title = typedArray.getString(6);
            selectTitleColor = typedArray.getColor(4, Color.RED);
            typedArray.recycle();
        } else {
            eSelect = false;
            titleSize = DensityUtils.spToPx(12);
            emphasize = true;
            titleColor = Color.WHITE;
            // With no attrs, width and height stay 0, so applyAttributes sizes the image to 0 by
            // 0. Resource 0 keeps the layout's own drawable.
            emphasizeImageResId = 0;
            title = "";
            selectTitleColor = Color.RED;
        }
        applyAttributes();
    }

    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_trade_login_bar_view, this, true);
        titleView = (TextView) contentView.findViewById(R.id.trader_bar_title);
        emphasizeImage = (ImageView) contentView.findViewById(R.id.trader_bar_emphasize);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setESelect(true);
            }

        });
    }

    private void applyAttributes() {
        setTitle(title);
        setTitleColor(titleColor);
        setTitleSize(titleSize);
        // Order matters. setESelect runs after setEmphasize and overwrites the image visibility,
        // so a GONE set by setEmphasize(false) becomes VISIBLE or INVISIBLE.
        seteImageHeight(emphasizeImageHeight);
        setEmphasize(emphasize);
        setEmphasizeImage(emphasizeImageResId);
        setESelect(eSelect);
        // Assumes the image's parent in the layout is a RelativeLayout; any other parent throws
        // ClassCastException.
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
     * Changes only the text color. The selectTitleColor field is not stored, so the next
     * setESelect(true) uses the old field value.
     */
    public void setSelectTitleColor(int selectTitleColor){
        titleView.setTextColor(selectTitleColor);
    }

    /**
     * Deselecting uses INVISIBLE, so the image keeps its space and the bar height does not jump.
     */
    public void setESelect(boolean eSelect) {
        this.eSelect = eSelect;
        TextPaint textPaint = titleView.getPaint();
        if(eSelect){
            emphasizeImage.setVisibility(VISIBLE);
            setSelectTitleColor(selectTitleColor);
            textPaint.setFakeBoldText(true);
        }else{
            emphasizeImage.setVisibility(INVISIBLE);
            setSelectTitleColor(titleColor);
            textPaint.setFakeBoldText(false);
        }
        // Fake bold changes the measured text width, so layout is requested again.
        requestLayout();
    }

    /**
     * In pixels, as initAttributes computes it (spToPx).
     */
    public void setTitleSize(float dpSize){
        this.titleSize = dpSize;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSize);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        titleView.setTextColor(titleColor);
    }

    public void setEmphasize(boolean emphasize) {
        this.emphasize = emphasize;
        if (emphasize) {
            emphasizeImage.setVisibility(VISIBLE);
        } else {
            emphasizeImage.setVisibility(View.GONE);
        }
    }

    /**
     * 0 is ignored and the current drawable stays.
     */
    public void setEmphasizeImage(@DrawableRes int resId) {
        if(resId == 0){
            return;
        }
        this.emphasizeImageResId = resId;
        emphasizeImage.setImageResource(emphasizeImageResId);
    }

    /**
     * Sets only the maximum width. The layout params fixed in applyAttributes are left unchanged.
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

    public float getTitleSize() {
        return titleSize;
    }

}
