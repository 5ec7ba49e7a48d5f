package unnamed;

import java.io.File;

/**
 * Deletes log files and folders, adding the bytes it frees to deletedSize.
 */
public class LogCleaner {
    public static long deletedSize;

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
            file.delete();
        } else {
            long size = file.length();
            if (file.delete()) {
                deletedSize += size;
            }
        }
    }
}
