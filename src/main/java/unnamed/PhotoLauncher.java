/*
 * Starts a photo pick aimed at a given file and relays activity results, both through one
 * PhotoDispatcher built from the callback and activity; the host must forward onActivityResult
 * here for results to reach it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 照片选取入口
 */

public class PhotoLauncher {

    private PhotoDispatcher dispatcher;

    public PhotoLauncher(PhotoCallback callback, Activity activity) {
        dispatcher = new PhotoDispatcher(callback, activity);
    }

    /**
     * 以文件路径对应的 Uri 开始选取
     */
    public void pickFromFile(String filePath) {
        File outputFile = new File(filePath);
        Uri outputUri = Uri.fromFile(outputFile);
        dispatcher.pick(outputUri);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatcher.onActivityResult(requestCode, resultCode, data);
    }
}
