package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Common set-up of the app's lists.
 */
public class RecyclerViewUtils {
    /**
     * Sets the list's over-scroll mode (View.OVER_SCROLL_ALWAYS = 0, IF_CONTENT_SCROLLS = 1, NEVER = 2).
     */
    public static void setOverScrollMode(RecyclerView recyclerView, int overScrollMode) {
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(overScrollMode);
        }
    }
}
