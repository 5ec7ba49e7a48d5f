/*
 * Title bar that inflates a shared layout with a back button, big, left, centre and right title
 * TextViews, a small title and a right icon, then configures them from XML attributes. The text,
 * size and colour setters write to all four title views, so only visibility decides which one is
 * seen. setTitlePosition and setShowSubtitle make that choice from the attributes. By default the
 * back button finishes the activity on top of ActivityStack. initViews must run before
 * applyAttributes because every setter uses the fields it fills.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.ActivityStack;
import unnamed.DensityUtils;

public class WithBackTitle extends LinearLayout {
    private TextView rightTitle;
    private TextView leftTitle;
    private TextView centerTitle;
    private TextView bigTitle;
    private TextView smallTitle;
    private ImageView rightIcon;

    private View backButton;

    private LinearLayout subtitleView;
    private LinearLayout unSubtitleView;

    public WithBackTitle(Context context) {
        this(context, null);
    }

    public WithBackTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel into this one, so inflation and attribute reading happen
     * once per instance.
     */
    public WithBackTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        applyAttributes(context, attrs);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_title_with_back, this, true);
        bigTitle = (TextView) findViewById(R.id.big_title);
        rightTitle = (TextView) findViewById(R.id.right_title);
        centerTitle = (TextView) findViewById(R.id.center_title);
        leftTitle = (TextView) findViewById(R.id.left_title);
        smallTitle = (TextView) findViewById(R.id.small_title);
        backButton = findViewById(R.id.back_button);
        subtitleView = (LinearLayout) findViewById(R.id.subtitle_view);
        unSubtitleView = (LinearLayout) findViewById(R.id.un_subtitle_view);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: default text colour, 20 sp titles, small_title
        // colour with a 14 sp small title, theme_black background, left position and no subtitle
        // row.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WithBackTitle);
        setTitle(a.getString(R.styleable.WithBackTitle_wbt07_title));
        setTitleColor(a.getColor(R.styleable.WithBackTitle_wbt08_titleColor, resolveColor(R.color.default_text_color)));
        setTitleSize(a.getDimension(R.styleable.WithBackTitle_wbt09_titleSize, toPixels(20)));
        setSmallTitle(a.getString(R.styleable.WithBackTitle_wbt02_smallTitle));
        // This runs after setTitleColor, which also colours the small title, so the small title
        // ends up with its own colour.
        setSmallColor(a.getColor(R.styleable.WithBackTitle_wbt03_smallColor, resolveColor(R.color.small_title)));
        setSmallSize(a.getDimension(R.styleable.WithBackTitle_wbt04_smallSize, toPixels(14)));
        setBackgroundResource(a.getResourceId(R.styleable.WithBackTitle_wbt00_titleBackground, R.color.theme_black));
        setTitlePosition(a.getInt(R.styleable.WithBackTitle_wbt05_titlePosition, 0));
        setShowSubtitle(a.getBoolean(R.styleable.WithBackTitle_wbt06_showSubtitle, false));
        // -1 marks a missing icon. Only a positive resource id shows the icon; otherwise it stays
        // INVISIBLE and keeps its space.
        int drawableId = a.getResourceId(R.styleable.WithBackTitle_wbt01_rightIcon, -1);
        if (drawableId > 0) {
            setRightIconRes(drawableId);
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(INVISIBLE);
        }
        a.recycle();
    }

    @Px
    private int toPixels(float sp) {
        // Sizes are converted to pixels here because setTitleSize and setSmallSize apply them as
        // COMPLEX_UNIT_PX.
        return DensityUtils.spToPx(sp);
    }

    @ColorInt
    private int resolveColor(@ColorRes int id) {
        return getContext().getResources().getColor(id);
    }

    private void goBack() {
        ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getTopActivity());
    }

    private void setShowSubtitle(boolean show) {
        // Exactly one of the two rows is visible; the other is GONE and takes no space.
        if (show) {
            subtitleView.setVisibility(VISIBLE);
            unSubtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(GONE);
            unSubtitleView.setVisibility(VISIBLE);
        }
    }

    private void setTitlePosition(int pos) {
        // Only makes the chosen view visible and hides none, so the others keep the visibility the
        // layout gives them. Values outside 0 to 2 change nothing.
        switch (pos) {
            case 0:
                leftTitle.setVisibility(VISIBLE);
                break;
            case 1:
                centerTitle.setVisibility(VISIBLE);
                break;
            case 2:
                rightTitle.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setTitleSize(float size) {
        bigTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(String title) {
        bigTitle.setText(title);
        rightTitle.setText(title);
        centerTitle.setText(title);
        leftTitle.setText(title);
    }

    public void setTitle(@StringRes int titleId) {
        bigTitle.setText(titleId);
        rightTitle.setText(titleId);
        centerTitle.setText(titleId);
        leftTitle.setText(titleId);
    }

    /**
     * Also colours the small title, so call setSmallColor afterwards to give it a different
     * colour.
     */
    public void setTitleColor(int color) {
        bigTitle.setTextColor(color);
        rightTitle.setTextColor(color);
        centerTitle.setTextColor(color);
        leftTitle.setTextColor(color);
        smallTitle.setTextColor(color);
    }

    public void setRightIconRes(@DrawableRes int drawableId) {
        rightIcon.setImageResource(drawableId);
    }

    public void setSmallTitle(String title) {
        smallTitle.setText(title);
    }

    public void setSmallColor(int color) {
        smallTitle.setTextColor(color);
    }

    public void setSmallSize(float size) {
        smallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public View getBackButton() {
        return backButton;
    }

    public void setRightClickEvent(OnClickListener listener) {
        // The listener goes to the icon if it is visible, otherwise to the right title if that is
        // visible. If neither is visible nothing is attached, so call this after visibility is
        // settled.
        if (rightIcon != null && rightIcon.getVisibility() == VISIBLE) {
            rightIcon.setOnClickListener(listener);
        } else if (rightTitle != null && rightTitle.getVisibility() == VISIBLE) {
            rightTitle.setOnClickListener(listener);
        }
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setBackIconClickEvent(OnClickListener listener) {
        // Replaces the default listener, so the top activity is no longer finished unless the new
        // listener does it.
        backButton.setOnClickListener(listener);
    }

    public void setCenterTitle(String title) {
        centerTitle.setText(title);
        centerTitle.setVisibility(VISIBLE);
        // INVISIBLE hides the right title but keeps its space in the layout.
        rightTitle.setVisibility(INVISIBLE);
    }

    public void setCenterClickEvent(OnClickListener listener) {
        centerTitle.setOnClickListener(listener);
    }
}
