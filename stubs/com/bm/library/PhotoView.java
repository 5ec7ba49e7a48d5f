/* Stand-in for PhotoView (com.bm.library, not served here): keeps only the members the project calls. */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose zooming can be switched on; the stand-in keeps the switch only. */
public class PhotoView extends ImageView {
    private boolean isEnable;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns zooming on. */
    public void enable() {
        isEnable = true;
    }
}
