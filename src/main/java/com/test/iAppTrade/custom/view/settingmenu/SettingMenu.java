/*
 * A settings row with a left icon, a text label and an optional right icon, inflated from
 * setting_menu_view into this LinearLayout. Every constructor goes through initAttributes, which
 * inflates first. When XML attributes are present, it then applies text, colour, size, icons and
 * enabled state from the SettingMenu styleable; without attributes the children keep their layout
 * defaults. The enabled flag is kept in this class: setEnabled swaps the left icon between the two
 * stored resources and recolours the text.
 */
package com.test.iAppTrade.custom.view.settingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;

public class SettingMenu extends LinearLayout {
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView text;

    /**
     * Starts true, so a menu built without attributes reports enabled even though setEnabled has
     * not run.
     */
    private boolean enabled = true;
    /**
     * Both icon ids stay 0 when the attribute is missing; setLeftImage(0) then removes the left
     * icon's background.
     */
    private int enabledLeftImageRes;
    private int disabledLeftImageRes;

    public SettingMenu(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SettingMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SettingMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflation must come first, because every setter below dereferences leftImage, text or
        // rightImage.
        inflateView(context);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingMenu);
            setText(ta.getString(R.styleable.SettingMenu_sm08_text));
            // This colour is overwritten two lines later, when setEnabled applies white or
            // setting_menu_unenable, so it has no lasting effect.
            setTextColor(ta.getColor(R.styleable.SettingMenu_sm03_textColor, getResources().getColor(R.color.default_text_color)));
            // The default 12 is converted from sp to pixels because setTextSize takes pixels.
            setTextSize(ta.getDimension(R.styleable.SettingMenu_sm04_textSize, DensityUtils.spToPx(12)));
            enabledLeftImageRes = ta.getResourceId(R.styleable.SettingMenu_sm00_leftImage, 0);
            disabledLeftImageRes = ta.getResourceId(R.styleable.SettingMenu_sm09_disabledLeftImage, 0);
            // The enabled and disabled ids must be read before setEnabled, which picks one of them
            // and reapplies it.
            setLeftImage(enabledLeftImageRes);
            setEnabled(ta.getBoolean(R.styleable.SettingMenu_sm02_menuEnabled, true));
            setRightImage(ta.getResourceId(R.styleable.SettingMenu_sm05_rightImage, 0));
            setLeftImageSize(ta.getDimensionPixelSize(R.styleable.SettingMenu_sm01_leftImageSize, DensityUtils.dpToPx(24)));
            setRightImageSize(ta.getDimensionPixelSize(R.styleable.SettingMenu_sm06_rightImageSize, DensityUtils.dpToPx(24)));
            setRightImageVisible(ta.getBoolean(R.styleable.SettingMenu_sm07_rightImageVisible, false));
            // Recycling is done only after the last read from ta.
            ta.recycle();
        }
    }

    private void inflateView(Context context) {
        // With attachToRoot true the layout's children go into this view and the returned view is
        // this, so the lookups search this row.
        View view = LayoutInflater.from(context).inflate(R.layout.setting_menu_view, this, true);
        leftImage = (ImageView)view.findViewById(R.id.menu_left_image);
        text = (TextView)view.findViewById(R.id.menu_text);
        rightImage = (ImageView)view.findViewById(R.id.menu_right_image);
    }

    @Override
    public void setEnabled(boolean enable) {
        // This value is what isEnabled returns for this SettingMenu.
        enabled = enable;
        if (enabled) {
            setLeftImage(enabledLeftImageRes);
            setTextColor(getResources().getColor(R.color.white));
            // Both branches set the same background; only the icon and text colour differ.
            setBackgroundResource(R.drawable.ripple_deep_color);
        } else {
            setLeftImage(disabledLeftImageRes);
            setTextColor(getResources().getColor(R.color.setting_menu_unenable));
            setBackgroundResource(R.drawable.ripple_deep_color);
        }
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTextSize(float px) {
        // initAttributes hands in pixels (getDimension)
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLeftImage(int resId) {
        // The icon is set as the ImageView's background, not its source, so it stretches to the
        // size set in setLeftImageSize.
        leftImage.setBackgroundResource(resId);
    }

    public void setRightImage(int resId) {
        rightImage.setBackgroundResource(resId);
    }

    public void setLeftImageSize(int size) {
        // Mutates the existing LayoutParams in place, which exist because the image was inflated
        // with a parent; requestLayout makes the new size take effect.
        leftImage.getLayoutParams().width = size;
        leftImage.getLayoutParams().height = size;
        leftImage.requestLayout();
    }

    public void setRightImageSize(int size) {
        rightImage.getLayoutParams().width = size;
        rightImage.getLayoutParams().height = size;
        rightImage.requestLayout();
    }

    public void setRightImageVisible(boolean show) {
        if (show) {
            rightImage.setVisibility(VISIBLE);
        } else {
            // GONE also removes the icon's space from the row, unlike INVISIBLE.
            rightImage.setVisibility(GONE);
        }
    }

    public TextView getMenuText() {
        return text;
    }

    /**
     * Returns this menu's flag. setEnabled does not call super, so View's own enabled state
     * is left unchanged.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
