/*
 * Base class for a slide-in information panel that a subclass fills from one data item of type T.
 * Every constructor ends in initView, which inflates the subclass layout from getLayoutRes, loads
 * the red and green quote colours and binds views with ButterKnife. show() slides the panel in and
 * refresh() slides it out, from the left edge or from the screen's right edge depending on isLeft.
 * The visible flag is set before each animation starts, so repeated show or refresh calls do
 * nothing until the opposite call is made.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import unnamed.AppUtils;
import unnamed.PageItem;

public abstract class AbstractMarkerView<T> extends LinearLayout implements PageItem<T> {
    protected int greenColor;
    protected int redColor;
    protected TranslateAnimation animation;
    protected InstrumentInfo instrument;
    /**
     * Side the panel slides from and back to: true means the left edge, false means the right edge
     * of the screen.
     */
    protected boolean isLeft = true;
    /**
     * Logical shown state, also returned by isReady; it changes as soon as an animation starts,
     * not when it ends.
     */
    protected boolean visible = false;

    public AbstractMarkerView(Context context) {
        this(context, null);
    }

    public AbstractMarkerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractMarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutRes is called here, inside the superclass constructor, so a subclass
        // implementation cannot rely on its own instance fields being initialised yet.
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutRes(), this);
        redColor = context.getResources().getColor(R.color.quote_red);
        greenColor = context.getResources().getColor(R.color.quote_green);
        // Binding must follow the inflate call because the bound views exist only after the layout
        // is added to this view.
        ButterKnife.bind(this);
    }

    public void setLeft(boolean left) {
        this.isLeft = left;
    }

    private void animateIn() {
        setVisibility(View.VISIBLE);
        // For a left panel 300 px wide, the slide starts at -300, fully off the left edge, and
        // ends at 0; a right panel starts a full screen width to the right.
        int fromXDelta = isLeft ? -getWidth() : AppUtils.getScreenWidth(getContext());
        int toXDelta = 0;
        slideAnimation(fromXDelta, toXDelta, true);
    }

    private void animateOut() {
        setVisibility(View.INVISIBLE);
        int fromXDelta = 0;
        // Mirrors animateIn: the panel leaves toward the same side it came from.
        int toXDelta = isLeft ? -getWidth() : AppUtils.getScreenWidth(getContext());
        slideAnimation(fromXDelta, toXDelta, false);
    }

    /**
     * Builds a 300 ms horizontal-only translation; fillAfter keeps the final offset after the
     * animation ends, and the listener then applies visibleAtEnd as the view's visibility.
     */
    private void slideAnimation(int fromXDelta, int toXDelta, boolean visibleAtEnd) {
        animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (visibleAtEnd) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
        });
        startAnimation(animation);
    }

    public void show() {
        // Already shown, so no second slide-in is started.
        if (visible) return;

        visible = true;
        animateIn();
    }

    @Override
    public boolean isReady() {
        return visible;
    }

    @Override
    public void refresh() {
        // Only a shown panel is slid out; a hidden panel ignores the call.
        if (!visible) return;
        visible = false;
        animateOut();
    }

    public void setInstrument(InstrumentInfo instrument) {
        this.instrument = instrument;
    }

    /**
     * Measured width, which is 0 until the view has been through a measure pass.
     */
    public int getMarkerViewWidth() {
        return getMeasuredWidth();
    }

    /**
     * Fills the panel from one data item.
     */
    public abstract void setMarkerViewInfo(T markerViewData);

}
