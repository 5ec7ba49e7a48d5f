/*
 * Contract for a sliding panel. It exposes the panel and overlay views, scrolls with a slop and
 * duration, and handles touch events. It also moves between DrawerState values and reports whether
 * the panel is open or animating.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

public interface PanelController {

    @NonNull
    View getPanelView();

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int layoutDirection);

    @NonNull
    View getOverlayView();

    void scrollTo(int newScrollY, int slop, int duration);

    void onTouch(MotionEvent event);

    void transition(DrawerState transitionState, View screenSlidingLayout, View panelView);

    void setState(DrawerState slideState);

    void setEnabled(boolean b);

    boolean isOpen();

    boolean isAnimating();
}
