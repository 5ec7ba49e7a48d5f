package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether an activity can still take a permission request or a result.
 */
public class ActivityUtils {

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A context is checked through the activity it wraps; a context without one (the
     * application) counts as valid.
     */
    public static boolean isActivityValid(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper) {
            if (base instanceof Activity) {
                return isActivityValid((Activity) base);
            }
            base = ((ContextWrapper) base).getBaseContext();
        }
        return true;
    }
}
