package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

public class GlideImageLoader extends BaseImageLoader {

    @Override
    public void load(Context context, Object resId, ImageView imageView) {
        // Hands any source object to Glide, bound to the given context.
        Glide.with(context).load(resId).into(imageView);
    }
}
