package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.test.iAppTrade.ui.information.detail.WebPicturesActivity;

/**
 * Registered on news and meeting pages as "imagelistener": the page's script calls openImage
 * when an image is tapped, and the pictures screen opens on it with all the page's images.
 */
public class ImageJavascriptInterface {
    private final Context context;

    public ImageJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img, String[] imageUrls) {
        Intent intent = new Intent(context, WebPicturesActivity.class);
        intent.putExtra("curImg", img);
        intent.putExtra("imageUrls", imageUrls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
