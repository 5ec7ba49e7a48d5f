package unnamed;

import java.text.DecimalFormat;

public class DensityUtils {

    public static int dpToPx(float dp) {
        final float scale = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, so 3dp at density 1.5 is 4.5 and becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    public static int spToPx(float sp) {
        final float scale = AppUtils.getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp / scale + 0.5f);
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
}
