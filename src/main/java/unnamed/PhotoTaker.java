/*
 * Takes photos into a directory, naming each file by the current time, and leaves launching and
 * result handling to a PhotoLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.Date;

/**
 * 拍照入口
 */

public class PhotoTaker {
    private static final String defaultDir = Environment.getExternalStorageDirectory() + File.separator + "acme" +
            File.separator + "photo" + File.separator;

    private PhotoLauncher launcher;
    private String dir;

    public PhotoTaker(Activity activity, String dir, PhotoCallback callback) {
        this.dir = dir;
        launcher = new PhotoLauncher(callback, activity);
    }

    public PhotoTaker(Activity activity, PhotoCallback callback) {
        this(activity, defaultDir, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        launcher.onActivityResult(requestCode, resultCode, data);
    }

    public void takePhoto() {
        launcher.pickFromFile(buildFileName());
    }

    private String buildFileName() {
        // The directory is joined without a separator, so it must end in one, as the default does;
        // a time of 1234 ms gives dir + 1234.jpg.
        return dir + new Date().getTime() + ".jpg";
    }
}
