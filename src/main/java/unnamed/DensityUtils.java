package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.DecimalFormat;

public class DensityUtils {

    public static int dpToPx(float dp) {
        final float scale = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, so 3dp at density 1.5 is 4.5 and becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    public static int spToPx(float sp) {
        final float scale = AppUtils.getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static String formatFileSize(long fileLength) {
        if (fileLength <= 0) {
            return "0B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is floor(log1024(length)), so 1536 gives index 1 and "1.5 KB".
        int digitGroups = (int) (Math.log10(fileLength) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(fileLength / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static int getStatusBarHeight() {
        Resources resources = AppUtils.getApplication().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The system's navigation bar height, whether or not the bar is shown.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The navigation bar height when the bar takes screen space, else 0.
     */
    public static int getNavBarHeight(Context context) {
        return getVirtualKeyHeight(context) > 0 ? getNavigationBarHeight(context) : 0;
    }

    /**
     * Width and height in pixels of the area apps may use.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Width and height in pixels of the whole screen, system bars included.
     */
    public static int[] getRealScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Screen height the virtual keys take: the real height less the usable height.
     */
    public static int getVirtualKeyHeight(Context context) {
        return Math.max(0, getRealScreenSize(context)[1] - getScreenSize(context)[1]);
    }
}
