/*
 * Reads colours, dimensions and strings from resources, turning a missing resource into a fallback
 * instead of a Resources.NotFoundException. The fallbacks are platform black for colours, 12dp
 * converted to pixels for sizes, and the empty string for text.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;

/**
 * 获取资源相关的操作
 */

public final class ResUtils {

    public static Resources getResources(Context context){
        return context.getResources();
    }

    @ColorInt
    public static int getColorSafe(Context context, @ColorRes int colorId){
        try {
            // getColor(int) resolves without a theme, so theme-dependent colour values are not
            // applied.
            return getResources(context).getColor(colorId);
        } catch (Resources.NotFoundException e) {
            return getResources(context).getColor(android.R.color.black);
        }
    }

    public static int getDimensionPixelSizeSafe(Context context, @DimenRes int dimenRes){
        try {
            return getResources(context).getDimensionPixelSize(dimenRes);
        } catch (Resources.NotFoundException e) {
            return DensityUtils.dpToPx(12f);
        }
    }

    /**
     * Uses the application context, so the caller needs no Context; a null Resources also yields
     * the empty string.
     */
    public static String getStringSafe(@StringRes int id){
        Resources resources = getResources(AppUtils.getApplication());
        if(resources == null){
            return ValueUtils.EMPTY;
        }
        try{
            return resources.getString(id);
        }catch (Resources.NotFoundException e){
            return ValueUtils.EMPTY;
        }
    }
}
