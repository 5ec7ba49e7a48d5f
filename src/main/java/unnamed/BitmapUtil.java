package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap as a JPEG to path, creating the missing folders and replacing an existing
     * file. Returns false when the write fails.
     */
    public static boolean save(Bitmap bitmap, String path) {
        File dest = new File(path);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger.error("BitmapUtil", "save bitmap to " + path + " fail", e);
            return false;
        }
    }
}
