package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app into the file behind the given Uri and reports the file's
 * path, or why it failed, to the callback with the request code.
 */
public class PhotoDispatcher {
    public static final int REQUEST_CAPTURE = 1001;

    private final PhotoCallback callback;
    private final Activity activity;
    private File outputFile;

    public PhotoDispatcher(PhotoCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * outputUri is a file Uri; its parent directory is created when missing. From Android N the
     * camera app gets the file through the app's FileProvider.
     */
    public void pick(Uri outputUri) {
        outputFile = new File(outputUri.getPath());
        File parent = outputFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            callback.onFail("无法创建图片目录", REQUEST_CAPTURE);
            return;
        }
        Uri target = outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Logger.error("PhotoDispatcher", "no camera app", e);
            callback.onFail("未找到相机应用", REQUEST_CAPTURE);
        }
    }

    /**
     * Handles only the capture request; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail("已取消拍照", requestCode);
        } else if (outputFile == null || !outputFile.exists()) {
            callback.onFail("拍照失败", requestCode);
        } else {
            callback.onSuccess(outputFile.getAbsolutePath(), requestCode);
        }
    }
}
