/*
 * Builds a two-part header bar from one inflated layout. The navigation row holds a back icon,
 * back hint text, title, center icon and settings icon; the instrument row holds a name, a code
 * and four status icons. The constructors inflate the layout and cache every child view first.
 * They then read the CommonNavTitle styleable attributes and push each value through the same
 * public setters that callers use later. Every setter writes straight to its cached view and
 * returns this, so calls can be chained; none of them may run before initViews has filled the
 * fields.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

import unnamed.DensityUtils;
import unnamed.ResUtils;

/**
 * 公用导航Header
 */

public class CommonNavTitle extends LinearLayout {
    /**
     * Holds the return value of inflate with attachToRoot true, which LayoutInflater documents as
     * the root passed in, so this is the header itself rather than the top view of the inflated
     * layout.
     */
    protected View inflatedView;
    protected ConstraintLayout rootLayout;
    /**
     * Container found by id in the inflated layout; setNavBackgroundColor colors it separately
     * from rootLayout, and both default to theme_black.
     */
    protected ConstraintLayout navLayout;
    /**
     * Shown or hidden as a whole by setInstrumentVisibility; its attribute defaults to GONE, so
     * the instrument row appears only when the XML or a caller makes it visible.
     */
    protected ConstraintLayout instrumentLayout;
    private ImageView backIcon;//返回按钮icon
    private TextView backInfoText;//返回上级信息
    private TextView titleText;//标题内容
    private ImageView settingsIcon;//右上按钮icon
    private ImageView centerIcon;//标题中间icon
    private TextView instrumentNameText;//商品名称
    private TextView instrumentIdText;//商品代码
    private ImageView terminateLossIcon;//终止亏损显示
    private ImageView terminateProfitIcon;//终止盈利显示
    private ImageView conditionIcon;//条件单显示
    private ImageView terminateFloatIcon;//终单显示

    public CommonNavTitle(Context context) {
        this(context, null);
    }

    public CommonNavTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so inflation and attribute handling run once
     * however the view is created. initViews must come before applyAttributes because each setter
     * dereferences the cached child views.
     */
    public CommonNavTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }

    /**
     * Hands out the title TextView itself, so callers can change it beyond what the setters cover;
     * changes made through it and through setTitleText act on the same view.
     */
    public TextView getTvCenterTitle() {
        return titleText;
    }

    /**
     * Inflates layout_common_title into this view and caches the three containers. The lookups
     * search this view's tree, so an id absent from the layout leaves its field null and the first
     * setter that touches it throws.
     */
    private void initViews() {
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_title, this, true);
        rootLayout = (ConstraintLayout)findViewById(R.id.layout_title_root);
        navLayout = (ConstraintLayout)findViewById(R.id.layout_title_nav);
        instrumentLayout = (ConstraintLayout)findViewById(R.id.layout_title_instrument);
        initTitleViews();
        initInstrumentViews();
    }

    private void initTitleViews(){
        backIcon = (ImageView)findViewById(R.id.iv_back);
        backInfoText = (TextView)findViewById(R.id.tv_title_back_info);
        titleText = (TextView)findViewById(R.id.tv_title);
        centerIcon = (ImageView)findViewById(R.id.iv_center);
        settingsIcon = (ImageView)findViewById(R.id.iv_settings);
    }

    private void initInstrumentViews(){
        instrumentNameText = (TextView)findViewById(R.id.tv_instrument_name);
        instrumentIdText = (TextView)findViewById(R.id.tv_instrument_id);
        terminateLossIcon = (ImageView)findViewById(R.id.icon_terminate_loss);
        terminateProfitIcon = (ImageView)findViewById(R.id.icon_terminate_profit);
        conditionIcon = (ImageView)findViewById(R.id.icon_condition);
        terminateFloatIcon = (ImageView)findViewById(R.id.icon_terminate_float);
    }

    private void applyAttributes(AttributeSet attrs){
        // Every value is read into a local before recycle, which returns the TypedArray to the
        // pool before any setter runs; it must not be read after that call.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonNavTitle);
        // A color attribute left out of the XML falls back to the app color resource fetched
        // through ResUtils.getColorSafe.
        int rootBackgroundColor =  ta.getColor(R.styleable.CommonNavTitle_cnt27_rootBackgroundColor,
            ResUtils.getColorSafe(getContext(), R.color.theme_black));
        int navBackgroundColor =  ta.getColor(R.styleable.CommonNavTitle_cnt26_navBackgroundColor,
            ResUtils.getColorSafe(getContext(), R.color.theme_black));

        Drawable backIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt00_backIcon);
        // Visibility attributes are read as plain integers and handed unchanged to
        // View.setVisibility, so they must hold VISIBLE (0), INVISIBLE (4) or GONE (8). The back
        // icon and the settings icon default to VISIBLE, and every other element defaults to GONE.
        int backIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt21_backIconVisibility, View.VISIBLE);
        String backInfoText = ta.getString(R.styleable.CommonNavTitle_cnt22_backInfoText);
        int backInfoTextColor = ta.getColor(R.styleable.CommonNavTitle_cnt23_backInfoTextColor,
            ResUtils.getColorSafe(getContext(), R.color.default_text_color));
        // Sizes are read with getDimensionPixelSize, so 17sp is already scaled to whole pixels
        // here, for example 34 at scaledDensity 2. The setters then apply them as COMPLEX_UNIT_PX
        // so they are not scaled a second time.
        int backInfoTextSize = ta.getDimensionPixelSize(R.styleable.CommonNavTitle_cnt24_backInfoTextSize,
            ResUtils.getDimensionPixelSizeSafe(getContext(), R.dimen.tv_size_17));
        int backInfoVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt25_backInfoVisibility, View.GONE);

        // getString returns null when the attribute is absent; setTitleText(null) then leaves the
        // TextView showing empty text.
        String titleText = ta.getString(R.styleable.CommonNavTitle_cnt06_titleText);
        int titleTextColor = ta.getColor(R.styleable.CommonNavTitle_cnt07_titleTextColor,
            ResUtils.getColorSafe(getContext(), R.color.default_text_color));
        int titleTextSize = ta.getDimensionPixelSize(R.styleable.CommonNavTitle_cnt08_titleTextSize,
            ResUtils.getDimensionPixelSizeSafe(getContext(), R.dimen.tv_size_18));
        int titleVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt09_titleVisibility, View.GONE);
        Drawable centerIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt01_centerIcon);
        // Read with getDimensionPixelSize like the text sizes, so setCenterIconSize receives
        // pixels.
        int centerIconSize = ta.getDimensionPixelSize(R.styleable.CommonNavTitle_cnt02_centerIconSize,
            ResUtils.getDimensionPixelSizeSafe(getContext(), R.dimen.abc_dip_14));
        int centerIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt03_centerIconVisibility, View.GONE);
        Drawable settingsIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt04_settingsIcon);
        int settingsIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt05_settingsIconVisibility, View.VISIBLE);

        int instrumentLayoutVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt20_instrumentLayoutVisibility, View.GONE);
        String instrumentNameText = ta.getString(R.styleable.CommonNavTitle_cnt17_instrumentNameText);
        int instrumentNameTextColor = ta.getColor(R.styleable.CommonNavTitle_cnt18_instrumentNameTextColor,
            ResUtils.getColorSafe(getContext(), R.color.default_text_color));
        int instrumentNameTextSize = ta.getDimensionPixelSize(R.styleable.CommonNavTitle_cnt19_instrumentNameTextSize,
            ResUtils.getDimensionPixelSizeSafe(getContext(), R.dimen.tv_size_24));
        String instrumentIdText = ta.getString(R.styleable.CommonNavTitle_cnt14_instrumentIdText);
        int instrumentIdTextColor = ta.getColor(R.styleable.CommonNavTitle_cnt15_instrumentIdTextColor,
            ResUtils.getColorSafe(getContext(), R.color.small_title));
        int instrumentIdTextSize = ta.getDimensionPixelSize(R.styleable.CommonNavTitle_cnt16_instrumentIdTextSize,
            ResUtils.getDimensionPixelSizeSafe(getContext(), R.dimen.tv_size_18));
        Drawable terminateLossIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt28_terminateLossIcon);        int terminateLossIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt29_terminateLossIconVisibility,
            View.GONE);
        Drawable terminateProfitIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt30_terminateProfitIcon);
        int terminateProfitIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt31_terminateProfitIconVisibility,
            View.GONE);
        Drawable conditionIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt10_conditionIcon);
        int conditionIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt11_conditionIconVisibility,
            View.GONE);
        Drawable terminateFloatIconDrawable = ta.getDrawable(R.styleable.CommonNavTitle_cnt12_terminateFloatIcon);
        int terminateFloatIconVisibility = ta.getInteger(R.styleable.CommonNavTitle_cnt13_terminateFloatIconVisibility,
            View.GONE);
        ta.recycle();

        //应用属性到View
        setRootBackgroundColor(rootBackgroundColor);
        setNavBackgroundColor(navBackgroundColor);
        //导航title
        if (backIconDrawable != null) {
            setBackIconDrawable(backIconDrawable);
        }
        setBackIconVisibility(backIconVisibility);
        setBackInfoText(backInfoText);
        setBackInfoTextColor(backInfoTextColor);
        setBackInfoTextSize(backInfoTextSize);
        setBackInfoVisibility(backInfoVisibility);
        setTitleText(titleText);
        setTitleTextColor(titleTextColor);
        setTitleTextSize(titleTextSize);
        setTitleVisibility(titleVisibility);
        // An icon without a drawable attribute is forced GONE whatever its visibility attribute
        // says, so an empty ImageView takes no room in the row. The settings icon and the four
        // instrument icons follow the same rule.
        if (centerIconDrawable != null) {
            setCenterIconDrawable(centerIconDrawable);
            setCenterIconVisibility(centerIconVisibility);
        } else {
            setCenterIconVisibility(View.GONE);
        }
        // Applied even when the center icon ends up hidden, so a later
        // setCenterIconVisibility(VISIBLE) shows it at the configured size.
        setCenterIconSize(centerIconSize);
        if (settingsIconDrawable != null) {
            setSettingsIconDrawable(settingsIconDrawable);
            setSettingsIconVisibility(settingsIconVisibility);
        } else {
            setSettingsIconVisibility(View.GONE);
        }
        //商品信息title
        setInstrumentVisibility(instrumentLayoutVisibility);
        setInstrumentNameText(instrumentNameText);
        setInstrumentNameTextColor(instrumentNameTextColor);
        setInstrumentNameTextSize(instrumentNameTextSize);
        setInstrumentIdText(instrumentIdText);
        setInstrumentIdTextColor(instrumentIdTextColor);
        setInstrumentIdTextSize(instrumentIdTextSize);
        if (terminateLossIconDrawable != null) {
            setTerminateLossIconDrawable(terminateLossIconDrawable);
            setTerminateLossIconVisibility(terminateLossIconVisibility);
        } else {
            setTerminateLossIconVisibility(View.GONE);
        }
        if (terminateProfitIconDrawable != null) {
            // Sets the image directly on the view, with the same effect the setter calls have for
            // the other icons.
            terminateProfitIcon.setImageDrawable(terminateProfitIconDrawable);
            setTerminateProfitIconVisibility(terminateProfitIconVisibility);
        } else {
            setTerminateProfitIconVisibility(View.GONE);
        }
        if (conditionIconDrawable != null) {
            setConditionIconDrawable(conditionIconDrawable);
            setConditionIconVisibility(conditionIconVisibility);
        } else {
            setConditionIconVisibility(View.GONE);
        }
        if (terminateFloatIconDrawable != null) {
            setTerminateFloatIconDrawable(terminateFloatIconDrawable);
            setTerminateFloatIconVisibility(terminateFloatIconVisibility);
        } else {
            setTerminateFloatIconVisibility(View.GONE);
        }
    }

    /**
     * 根布局背景色
     */
    public CommonNavTitle setRootBackgroundColor(@ColorInt int color) {
        rootLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * 导航布局背景色
     */
    public CommonNavTitle setNavBackgroundColor(@ColorInt int color) {
        navLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * 商品布局可见性
     */
    public CommonNavTitle setInstrumentVisibility(int visibility) {
        instrumentLayout.setVisibility(visibility);
        return this;
    }

    /**
     * 返回icon
     */
    public CommonNavTitle setBackIconDrawable(@DrawableRes Drawable icon) {
        backIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * 返回icon可见性
     */
    public CommonNavTitle setBackIconVisibility(int visibility) {
        backIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 返回提示内容
     */
    public CommonNavTitle setBackInfoText(String text) {
        // A null text, as from a missing attribute, shows as empty.
        backInfoText.setText(text);
        return this;
    }

    /**
     * 返回提示内容可见性
     */
    public CommonNavTitle setBackInfoVisibility(int visibility) {
        backInfoText.setVisibility(visibility);
        return this;
    }

    /**
     * 返回提示内容字体大小
     */
    public CommonNavTitle setBackInfoTextSize(int size) {
        // In pixels, as the constructor computes the sizes (getDimensionPixelSize).
        backInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * 返回提示内容字体颜色
     */
    public CommonNavTitle setBackInfoTextColor(@ColorInt int color) {
        backInfoText.setTextColor(color);
        return this;
    }

    /**
     * 标题文本可见性
     */
    public CommonNavTitle setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
        return this;
    }

    /**
     * 标题文本内容
     */
    public CommonNavTitle setTitleText(CharSequence text) {
        titleText.setText(text);
        return this;
    }

    /**
     * 经纪商与账号文本（"经纪商\r\n账号"），显示在标题处
     */
    public CommonNavTitle setText(CharSequence text) {
        // Writes to the same titleText as setTitleText, so whichever of the two runs last decides
        // what the title shows.
        titleText.setText(text);
        return this;
    }

    /**
     * 经纪商名称（标题首行）可见性
     */
    public CommonNavTitle setBrokerVisibility(int visibility) {
        // Changes the visibility of the whole titleText view, the same view that
        // setTitleVisibility and setSubtitleVisibility change; these calls overwrite each other
        // and the last one wins.
        titleText.setVisibility(visibility);
        return this;
    }

    /**
     * 账号（标题次行）可见性；两行同在标题文本中，随标题一起显示或隐藏
     */
    public CommonNavTitle setSubtitleVisibility(int visibility) {
        // Has the same effect as setTitleVisibility and setBrokerVisibility; only the most recent
        // of the three calls counts.
        titleText.setVisibility(visibility);
        return this;
    }

    /**
     * 标题文本字体大小
     */
    public CommonNavTitle setTitleTextSize(int size) {
        // The size is in pixels, matching applyAttributes; a caller holding an sp value must
        // convert it first, for example 18sp at scaledDensity 3 becomes 54.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * 标题文本字体颜色
     */
    public CommonNavTitle setTitleTextColor(@ColorInt int color) {
        titleText.setTextColor(color);
        return this;
    }

    /**
     * 标题中间的icon
     */
    public CommonNavTitle setCenterIconDrawable(Drawable icon) {
        centerIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * icon尺寸，单位像素
     */
    public CommonNavTitle setCenterIconSize(int size) {
        // The cast assumes centerIcon's parent in the layout is a ConstraintLayout. Writing size
        // to both width and height makes the icon square, for example 14dp at density 3 gives 42
        // by 42 pixels.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)centerIcon.getLayoutParams();
        params.width = size;
        params.height = size;
        centerIcon.setLayoutParams(params);
        centerIcon.requestLayout();
        return this;
    }

    /**
     * 标题中间的icon可见性
     */
    public CommonNavTitle setCenterIconVisibility(int visibility) {
        centerIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 标题右侧icon
     */
    public CommonNavTitle setSettingsIconDrawable(Drawable icon) {
        settingsIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * 标题右侧icon可见性
     */
    public CommonNavTitle setSettingsIconVisibility(int visibility) {
        settingsIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 商品名称文本
     */
    public CommonNavTitle setInstrumentNameText(String text) {
        // A null text shows as empty, which is what applyAttributes passes when the name attribute
        // is absent.
        instrumentNameText.setText(text);
        return this;
    }

    /**
     * 商品名称文字大小
     */
    public CommonNavTitle setInstrumentNameTextSize(int size) {
        instrumentNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * 商品名称文字颜色
     */
    public CommonNavTitle setInstrumentNameTextColor(@ColorInt int color) {
        instrumentNameText.setTextColor(color);
        return this;
    }

    /**
     * 商品代码文本
     */
    public CommonNavTitle setInstrumentIdText(String text) {
        instrumentIdText.setText(text);
        return this;
    }

    /**
     * 商品代码文字大小
     */
    public CommonNavTitle setInstrumentIdTextSize(int size) {
        instrumentIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * 商品代码文字颜色
     */
    public CommonNavTitle setInstrumentIdTextColor(@ColorInt int color) {
        instrumentIdText.setTextColor(color);
        return this;
    }

    /**
     * 终止亏损icon
     */
    public CommonNavTitle setTerminateLossIconDrawable(Drawable icon) {
        terminateLossIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * 终止亏损icon可见性
     */
    public CommonNavTitle setTerminateLossIconVisibility(int visibility) {
        terminateLossIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 终止盈利icon可见性
     */
    public CommonNavTitle setTerminateProfitIconVisibility(int visibility) {
        terminateProfitIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 条件单icon
     */
    public CommonNavTitle setConditionIconDrawable(Drawable icon) {
        conditionIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * 条件单icon可见性
     */
    public CommonNavTitle setConditionIconVisibility(int visibility) {
        conditionIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 终单icon
     */
    public CommonNavTitle setTerminateFloatIconDrawable(Drawable icon) {
        terminateFloatIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * 终单icon可见性
     */
    public CommonNavTitle setTerminateFloatIconVisibility(int visibility) {
        terminateFloatIcon.setVisibility(visibility);
        return this;
    }

    /**
     * 返回按钮点击事件
     */
    public CommonNavTitle setBackClickListener(View.OnClickListener listener) {
        // One listener serves both the back icon and the back hint text, so a tap on either runs
        // the same action; passing null removes it from both.
        backIcon.setOnClickListener(listener);
        backInfoText.setOnClickListener(listener);
        return this;
    }

    /**
     * 标题按钮点击事件
     */
    public CommonNavTitle setCenterClickListener(View.OnClickListener listener) {
        // The title text and the center icon share one listener, so tapping either one fires the
        // same callback.
        titleText.setOnClickListener(listener);
        centerIcon.setOnClickListener(listener);
        return this;
    }
}
