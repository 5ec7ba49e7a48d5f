package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image source (url, resource id, file...) into an ImageView.
 */
public abstract class BaseImageLoader {
    public abstract void load(Context context, Object source, ImageView imageView);
}
