/*
 * Text switcher whose TextViews are built by a factory, so each text change swaps views with an
 * animation. The incoming text slides up from 200 px below into place while the outgoing text
 * slides 200 px up, both over 300 ms. Only the constructor that takes attributes installs the
 * factory and the animations; the one-argument constructor leaves both unset.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.test.iAppTrade.R;


public class SwitchTextView extends TextSwitcher {

    public  int switchIndex = 0;

    public SwitchTextView(Context context) {
        super(context);
    }

    public SwitchTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setFactory(new ViewSwitcher.ViewFactory() {
            // Each child fills the switcher and uses 13 sp text in the default colour. It shows at
            // most two lines, ellipsized at the end.
            public View makeView() {
                TextView t = new TextView(context);
                t.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                t.setGravity(Gravity.CENTER);
                t.setTextColor(context.getResources().getColor(R.color.default_text_color));
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                t.setMaxLines(2);
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setGravity(Gravity.CENTER_VERTICAL);
                return t;
            }
        });
        //ToDO 来这里修改文字的动画
        TranslateAnimation in = new TranslateAnimation(0, 0, 200, 0);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -200);

        AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
        AlphaAnimation alphaOut = new AlphaAnimation(1, 0);

        // The durations are set on the sets, which apply them to the translations they contain.
        AnimationSet setIn = new AnimationSet(true);
        setIn.addAnimation(in);
        setIn.setDuration(300);
        AnimationSet setOut = new AnimationSet(true);
        setOut.addAnimation(out);
        setOut.setDuration(300);

        setInAnimation(setIn);
        setOutAnimation(setOut);
    }

}
