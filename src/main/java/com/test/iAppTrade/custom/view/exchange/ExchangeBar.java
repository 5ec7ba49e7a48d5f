/*
 * A HorizontalScrollView subclass with no behavior of its own; both constructors just hand the
 * context and XML attributes to the superclass.
 */
package com.test.iAppTrade.custom.view.exchange;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ExchangeBar extends HorizontalScrollView {

    public ExchangeBar(Context context) {
        super(context);
    }

    public ExchangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
