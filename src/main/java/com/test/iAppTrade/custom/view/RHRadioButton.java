/*
 * Radio button whose toggle can be vetoed. If an interceptor is set and interceptToggle returns
 * true, the checked state stays as it is; with no interceptor, toggling works normally.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class RHRadioButton extends AppCompatRadioButton {

    public interface ToggleInterceptor {
        boolean interceptToggle();
    }

    private ToggleInterceptor beforeChecker;

    public void setBeforeRadioButton(ToggleInterceptor checker) {
        this.beforeChecker = checker;
    }

    public RHRadioButton(Context context) {
        super(context);
    }

    public RHRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RHRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void toggle() {
        // Asked on every toggle call. Returning false lets the normal toggle go ahead.
        if (beforeChecker != null) {
            if (!beforeChecker.interceptToggle()) {
                super.toggle();
            }
        } else {
            super.toggle();
        }
    }
}
