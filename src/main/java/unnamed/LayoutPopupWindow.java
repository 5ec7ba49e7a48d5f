/*
 * Provides a base for popup windows that are anchored to the bottom of the screen and whose
 * content is inflated from a layout resource given by the subclass. setupWithHeight inflates that
 * layout. It sets the width to the screen width minus twice the horizontal margin, and also
 * applies focus, outside-touch dismissal, the animation style and a transparent background. On
 * first display, show runs the 260 dp default setup unless a setup has already happened.
 * findInnerView and findView read from the inflated content, so a setup call must come first. The
 * context is held only through a weak reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alnevex.www.R;

import java.lang.ref.WeakReference;

public abstract class LayoutPopupWindow extends PopupWindow {

    /**
     * Weak so the popup does not keep the host context alive; getContext returns null once the
     * context is collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set on the first show, so the check for a missing setup runs only once.
     */
    private boolean shown = false;
    private View contentView;
    @LayoutRes
    private int layoutId;
    //相对屏幕左右边距，dp
    private int horizontalMargin = 0;

    public LayoutPopupWindow(Context context, @LayoutRes int layoutId) {
        contextRef = new WeakReference<>(context);
        this.layoutId = layoutId;
    }

    /**
     *
     * @param dpHeight 弹窗高度dp, dp == MIN_VALUE时高度适配  dp == -1 MATCH_PARENT dp==-2 WRAP_CONTENT
     */
    public void setupWithHeight(int dpHeight){
        // Inflated with a null parent, so the layout's root size attributes are not applied; the
        // size comes only from setWidth and setHeight below.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        setContentView(contentView);

        //宽度-dp
        setWidth(AppUtils.getScreenWidth(contextRef.get()) - 2 * DensityUtils.dpToPx((float) horizontalMargin));

        //高度-px
        if(!ValueUtils.isMinInt(dpHeight)){
            // Example: dpHeight 300 is converted to pixels through dpToPx, while -2 and -1 map
            // straight to the layout constants and are not scaled.
            if(dpHeight == -2){
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }else if(dpHeight == -1){
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }else {
                setHeight(DensityUtils.dpToPx((float) dpHeight));
            }
        }else {
            //高度适配
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimation);
        // Colour 0 gives a fully transparent background drawable.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Unchecked cast to the type the caller expects, so a wrong type fails with ClassCastException
     * at the call site; contentView is null until a setup has run.
     */
    protected <T extends View> T findInnerView(@IdRes int id){
        return (T) contentView.findViewById(id);
    }

    public void setupDefault(){
        setupWithHeight(260);
    }

    public Context getContext() {
        return contextRef.get();
    }

    public void show(){
        // The first show applies the 260 dp default unless setupWithHeight has already been
        // called.
        if(!shown){
            if(contentView == null){
                setupDefault();
            }
            shown = true;
        }
        // The parent must be a view already in the host activity's window (its token is used).
        View parent = getContext() instanceof Activity ? ((Activity) getContext()).getWindow().getDecorView() : contentView;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same lookup as findInnerView, but public so callers outside subclasses can use it.
     */
    public  <T extends View> T findView(@IdRes int id){
        return (T) contentView.findViewById(id);
    }
}
